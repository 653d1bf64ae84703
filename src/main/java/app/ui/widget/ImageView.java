/*
 * Shows one texture region through a sprite node from createSprite, drawing it before the group's
 * children and sizing the group to the region.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageView extends SpriteGroup
{
  private SpriteNode renderer;

  public ImageView()
  {
  }

  public ImageView(TextureRegion image)
  {
    setTextureRegion(image);
  }

  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    // Null until a region is set, as after the no-argument constructor.
    if (renderer != null)
      renderer.draw(batch, parentAlpha);
    super.draw(batch, parentAlpha);
  }

  public final void setTextureRegion(TextureRegion image)
  {
    if (renderer != null)
      renderer.removeFromParent();
    renderer = createSprite(image);
    setSizeFromRegion(image);
  }
}
