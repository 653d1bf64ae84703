/*
 * Draws a string from a fixed-width character atlas: rebuildGlyphs cuts the atlas into equal
 * columns, one AtlasGlyph per map character, and draw looks up each character of the string and
 * places its glyph by writing vertexCoords just before drawing it. Glyphs are built only once both
 * a char map and a texture with a backing Texture are known, and the size is recomputed lazily
 * through the dirty flag.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class LabelAtlas extends SpriteGroup
{
  private String charMapChars = "0123456789";
  private TextureRegion charMapTexture;
  private String stringValue;
  private int stringLength;
  private int charWidth;
  private int charHeight;
  private final AtlasGlyph[] glyphs = new AtlasGlyph[128];
  // Current glyph's x, y, originX and originY, read by AtlasGlyph
  final float[] vertexCoords = new float[4];
  private boolean dirty = true;

  public LabelAtlas()
  {
  }

  private void rebuildGlyphs(String charMap, TextureRegion texture)
  {
    if (charMap != null)
      charMapChars = charMap;
    if (texture != null && texture.getTexture() != null)
      charMapTexture = texture;
    if (charMapChars != null && charMapTexture != null)
    {
      // Integer width per column: a 100-pixel region with the ten default characters gives 10, and
      // 105 pixels still gives 10.
      charWidth = charMapTexture.getRegionWidth() / charMapChars.length();
      charHeight = charMapTexture.getRegionHeight();
      for (int i = 0, length = charMapChars.length(); i < length; ++i)
      {
        char c = charMapChars.charAt(i);
        // Only codes 1 to 127 get a glyph; other characters are skipped here and in draw.
        if (c > 0 && c < glyphs.length)
        {
          SpriteNode oldGlyphRenderer = glyphs[c];
          TextureRegion clip = new TextureRegion();
          clip.setRegion(charMapTexture, i * charWidth, 0, charWidth, charHeight);
          SpriteNode renderer = createSprite(clip);
          AtlasGlyph glyph;
          if (renderer == null)
            glyph = null;
          else
          {
            renderer.removeFromParent();
            glyph = new AtlasGlyph(this, renderer.sprite);
          }
          glyphs[c] = glyph;
          if (oldGlyphRenderer != null)
            oldGlyphRenderer.removeFromParent();
        }
      }
    }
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
    String s = stringValue;
    if (s != null)
    {
      int length = stringLength;
      float charWidth = this.charWidth;
      if (dirty)
      {
        // Width is one column per character: five characters at 10 pixels give 50.
        setSize(length * charWidth, charHeight);
        dirty = false;
      }
      AtlasGlyph[] glyphs = this.glyphs;
      float[] vertexCoords = this.vertexCoords;
      float originX = getOriginX();
      vertexCoords[3] = getOriginY();
      float x = getX();
      vertexCoords[1] = getY() - vertexCoords[3];
      for (int i = 0; i < length; ++i)
      {
        char c = s.charAt(i);
        if (c > 0 && c < glyphs.length)
        {
          AtlasGlyph glyphRenderer = glyphs[c];
          if (glyphRenderer != null)
          {
            // getX is the label's origin point, so glyph i sits i columns right of the left edge
            // and pivots there: with x 100, originX 20 and width 10, glyph 3 gets origin -10 and
            // position 110.
            vertexCoords[2] = originX - i * charWidth;
            vertexCoords[0] = x - vertexCoords[2];
            glyphRenderer.draw(batch, parentAlpha);
          }
        }
      }
    }
    super.draw(batch, parentAlpha);
  }

  public final void setCharMapTexture(TextureRegion texture)
  {
    rebuildGlyphs(charMapChars, texture);
  }

  public final void setCharMap(String charMap)
  {
    rebuildGlyphs(charMap, charMapTexture);
  }

  public final void setStringValue(String text)
  {
    stringLength = text == null ? 0 : text.length();
    stringValue = text;
    dirty = true;
  }
}
