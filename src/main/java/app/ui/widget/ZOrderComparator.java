/*
 * Orders actors by ascending z-index; UiLoader sorts every child list with the shared INSTANCE.
 */
package app.ui.widget;

import game.scene.Actor;

import java.util.Comparator;

public final class ZOrderComparator implements Comparator<Actor>
{
  protected static final ZOrderComparator INSTANCE = 
    new ZOrderComparator();

  protected ZOrderComparator()
  {
  }

  @Override
  public final int compare(Actor first, Actor second)
  {
    // Negative when first is lower: z-index 2 against 5 gives -3.
    return first.getZIndex() - second.getZIndex();
  }
}
