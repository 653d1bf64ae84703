/*
 * Draws one character of a LabelAtlas with a sprite cut from its atlas, copying rotation, scale,
 * colour and flip from the owning label only when the matching dirty flag is set. Position and
 * origin come from the owner's shared vertexCoords on every draw, so each repeat of a character
 * reuses one glyph at a new place.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class AtlasGlyph extends SpriteNode
{
  final LabelAtlas owner;

  public AtlasGlyph(LabelAtlas owner, Sprite sprite)
  {
    super(owner, sprite);
    this.owner = owner;
  }

  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    Sprite sprite = this.sprite;
    if (rotationDirty)
    {
      sprite.setRotation(owner.getRotation());
      rotationDirty = false;
    }
    if (scaleDirty)
    {
      sprite.setScale(owner.getScaleX(), owner.getScaleY());
      scaleDirty = false;
    }
    float[] vertexCoords = owner.vertexCoords;
    sprite.setOrigin(vertexCoords[2], vertexCoords[3]);
    sprite.setPosition(vertexCoords[0], vertexCoords[1]);
    if (colorDirty)
    {
      sprite.setColor(owner.getColorR(), owner.getColorG(),
        owner.getColorB(), owner.getColorA() * parentAlpha);
      colorDirty = false;
      lastAlpha = parentAlpha;
    }
    else if (lastAlpha != parentAlpha)
    {
      // Only the alpha follows a parent fade here; the colour itself is unchanged.
      sprite.setAlpha(owner.getColorA() * parentAlpha);
      lastAlpha = parentAlpha;
    }
    if (flipDirty)
    {
      sprite.setFlip(owner.isFlipX(), owner.isFlipY());
      flipDirty = false;
    }
    sprite.draw(batch);
  }
}
