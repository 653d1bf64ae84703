package app.ui.widget;

import game.scene.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * Fills its bounds with one colour, using its position, scale and rotation. Owns its 1×1 texture
 * and frees it in dispose().
 */
public final class SolidColorWidget extends Actor implements Disposable
{
  private final Texture pixelTexture;
  private final TextureRegion pixelRegion;

  public SolidColorWidget()
  {
    this(1.0F, 1.0F, 1.0F, 1.0F);
  }

  public SolidColorWidget(float r, float g, float b, float a)
  {
    // A single white pixel, tinted by the actor's color when drawn
    Pixmap pixmap = new Pixmap(1, 1, Format.RGB565);
    pixmap.drawPixel(0, 0, Color.WHITE.toIntBits());
    pixelTexture = new Texture(pixmap);
    pixmap.dispose();
    pixelRegion = new TextureRegion(pixelTexture);
    setColor(r, g, b, a);
    // With origin 0,0 the position is the rectangle's bottom-left corner.
    setOrigin(0, 0);
  }

  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    float originX = getOriginX();
    float originY = getOriginY();
    // The white pixel takes this colour; RGB565 has no alpha, so transparency comes only from the
    // batch colour, which fades with the parent.
    batch.setColor(getColorR(), getColorG(), getColorB(), getColorA() * parentAlpha);
    batch.draw(pixelRegion, getX() - originX, getY() - originY, originX,
      originY, getWidth(), getHeight(), getScaleX(), getScaleY(),
      getRotation());
  }

  @Override
  public final void dispose()
  {
    pixelTexture.dispose();
  }
}
