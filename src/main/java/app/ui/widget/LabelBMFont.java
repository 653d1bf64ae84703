/*
 * Draws text with a BitmapFont, sizing the actor to the text measured at scale 1 whenever setText
 * or invalidate marks it dirty. Unrotated text is drawn by scaling the font directly; rotated text
 * goes through the actor's transform instead.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public final class LabelBMFont extends SpriteGroup
{
  private boolean dirty;
  private String text;
  private BitmapFont font;

  public LabelBMFont()
  {
  }

  @Override
  protected final void invalidate()
  {
    super.invalidate();
    dirty = true;
  }

  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    BitmapFont font = this.font;
    String text = this.text;
    if (font != null && text != null)
    {
      if (dirty)
      {
        font.getData().setScale(1);
        GlyphLayout bounds = new GlyphLayout(font, text);
        setSize(bounds.width, bounds.height);
        dirty = false;
      }

      if (getRotation() == 0)
      {
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        // The scale lives on the font's data, which the loader shares among labels using one font
        // file, so it is set again on every draw.
        font.getData().setScale(scaleX, scaleY);
        // y is the text's top: y 100, height 20, originY 5 and scaleY 2 give 130.
        font.draw(batch, text, getX() - scaleX * getOriginX(),
          getY() + (getHeight() - getOriginY()) * scaleY);
      }
      else
      {
        // Rotated text is drawn in the actor's local coordinates
        font.getData().setScale(1);
        applyTransform(batch, computeTransform());
        font.draw(batch, text, -getOriginX(), getHeight() - getOriginY());
        resetTransform(batch);
      }
    }
    super.draw(batch, parentAlpha);
  }

  public final void setFont(BitmapFont font)
  {
    if (font != null)
      this.font = font;
  }

  public final void setText(String text)
  {
    this.text = text;
    dirty = true;
  }
}
