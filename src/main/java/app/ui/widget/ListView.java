/*
 * Lays out its children in one row or column on the first draw after creation or refresh(), by the
 * chosen ScrollAlignment and item spacing, shifted along the axis by scrollOffset. Each layout
 * records contentLength, the total extent of the items plus the gaps between them. The
 * package-visible fields and the ScrollListener added in the constructor share this state;
 * setAlignment and setItemSpacing do not clear laidOut, so their values apply only at the next
 * layout.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.SnapshotArray;

import game.scene.Actor;

public final class ListView extends ActionActor implements Refreshable
{
  /**
   * Added to the start coordinate of every layout: positive values move vertical lists up and
   * horizontal lists right.
   */
  float scrollOffset;
  float contentLength;
  boolean laidOut;
  /**
   * Default alignment; the loader replaces it from the layout's gravity value.
   */
  ScrollAlignment alignment = ScrollAlignment.vertical_left;
  private final ScrollListener childListener;
  private SnapshotArray<Actor> items;
  private int itemSpacing;
  boolean bounceEnabled;

  public ListView()
  {
    items = getChildren();
    childListener = new ScrollListener(this);
    addListener(childListener);
  }

  @Override
  protected final void onChildrenChanged()
  {
    super.onChildrenChanged();
    addListener(childListener);
  }

  @Override
  public final void refresh()
  {
    // Only clears the flag; the layout itself happens in the next draw.
    laidOut = false;
  }

  public final void setAlignment(ScrollAlignment alignment)
  {
    this.alignment = alignment;
  }

  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    // Children are laid out once, until refresh() asks for it again
    if (!laidOut)
    {
      laidOut = true;
      switch (alignment)
      {
        case vertical_left:
          {
            // Rows run down from the list's top edge, raised by scrollOffset. For example heights 30
            // and 40 with spacing 5 put the row tops at top - 30 and top - 75, and contentLength is 75.
            float spaceY = 0;
            float spacing = itemSpacing;
            float rowTop = scrollOffset + getHeight() - getOriginY();
            float originX = -getOriginX();
            Actor[] items = this.items.items;
            int i = 0, n = this.items.size;
            for (; i < n; ++i)
            {
              Actor item = items[i];
              float itemHeight = item.getHeight();
              // setPosition takes the item's origin point, hence the item's origin is added to the
              // corner being placed.
              item.setPosition(originX + item.getOriginX(), rowTop - itemHeight
                  + item.getOriginY());
              rowTop -= itemHeight + spacing;
              spaceY += itemHeight + spacing;
            }
            // The last gap is removed; with no children contentLength becomes minus the spacing,
            // for example -5.
            contentLength = spaceY - spacing;
            break;
          }
        case vertical_right:
          {
            float spaceY = 0;
            float spacing = itemSpacing;
            float rowTop = scrollOffset + getHeight() - getOriginY();
            // Right edge in local coordinates; each item's right side is put on it, so with width
            // 200, origin 0 and an item 50 wide the item's left is 150.
            float originX = getWidth() - getOriginX();
            Actor[] items = this.items.items;
            int i = 0, n = this.items.size;
            for (; i < n; ++i)
            {
              Actor item = items[i];
              float itemWidth = item.getWidth();
              float itemHeight = item.getHeight();
              // Rows stack and contentLength is counted exactly as in vertical_left; only the
              // horizontal placement differs.
              item.setPosition(originX - itemWidth + item.getOriginX(), rowTop
                  - itemHeight + item.getOriginY());
              rowTop -= itemHeight + spacing;
              spaceY += itemHeight + spacing;
            }
            contentLength = spaceY - spacing;
            break;
          }
        case vertical_center:
          {
            float spaceY = 0;
            float spacing = itemSpacing;
            float rowTop = scrollOffset + getHeight() - getOriginY();
            // Horizontal centre: width 200 and an item 50 wide put the item's left at 75.
            float centerX = getWidth() / 2 - getOriginX();
            Actor[] items = this.items.items;
            int i = 0, n = this.items.size;
            for (; i < n; ++i)
            {
              Actor item = items[i];
              float itemWidth = item.getWidth();
              float itemHeight = item.getHeight();
              item.setPosition(centerX - itemWidth / 2 + item.getOriginX(),
                rowTop - itemHeight + item.getOriginY());
              rowTop -= itemHeight + spacing;
              spaceY += itemHeight + spacing;
            }
            contentLength = spaceY - spacing;
            break;
          }
        case horizontal_top:
          {
            float spaceX = 0;
            float spacing = itemSpacing;
            // Columns run right from the left edge, moved right by scrollOffset: widths 60 and 80
            // with spacing 10 put lefts at 0 and 70, and contentLength is 150.
            float columnLeft = -getOriginX() + scrollOffset;
            // The tops of all columns meet the list's top edge.
            float topY = getHeight() - getOriginY();
            Actor[] items = this.items.items;
            int i = 0, n = this.items.size;
            for (; i < n; ++i)
            {
              Actor item = items[i];
              float itemWidth = item.getWidth();
              float itemHeight = item.getHeight();
              item.setPosition(columnLeft + item.getOriginX(), topY
                  - itemHeight + item.getOriginY());
              columnLeft += itemWidth + spacing;
              spaceX += itemWidth + spacing;
            }
            contentLength = spaceX - spacing;
            break;
          }
        case horizontal_bottom:
          {
            float spaceX = 0;
            float spacing = itemSpacing;
            float columnLeft = -getOriginX() + scrollOffset;
            // Bottoms sit on the list's bottom edge, so item heights are not needed.
            float bottomY = -getOriginY();
            Actor[] items = this.items.items;
            int i = 0, n = this.items.size;
            for (; i < n; ++i)
            {
              Actor item = items[i];
              float itemWidth = item.getWidth();
              item.setPosition(columnLeft + item.getOriginX(), bottomY
                  + item.getOriginY());
              columnLeft += itemWidth + spacing;
              spaceX += itemWidth + spacing;
            }
            contentLength = spaceX - spacing;
            break;
          }
        case horizontal_center:
          {
            float spaceX = 0;
            float spacing = itemSpacing;
            float columnLeft = -getOriginX() + scrollOffset;
            // Vertical centre: height 100 and an item 40 high put its bottom at 30.
            float centerY = getHeight() / 2 - getOriginY();
            Actor[] items = this.items.items;
            int i = 0, n = this.items.size;
            for (; i < n; ++i)
            {
              Actor item = items[i];
              float itemWidth = item.getWidth();
              float itemHeight = item.getHeight();
              item.setPosition(columnLeft + item.getOriginX(),
                centerY - itemHeight / 2 + item.getOriginY());
              columnLeft += itemWidth + spacing;
              spaceX += itemWidth + spacing;
            }
            contentLength = spaceX - spacing;
            break;
          }
      }
    }
    super.draw(batch, parentAlpha);
  }

  public final void setItemSpacing(int itemSpacing)
  {
    this.itemSpacing = itemSpacing;
  }

  public final void setBounceEnabled(boolean bounceEnabled)
  {
    this.bounceEnabled = bounceEnabled;
  }
}
