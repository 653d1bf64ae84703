package app.ui.widget;

import game.scene.Actor;

import java.util.Comparator;

/**
 * Orders actors by ascending ZIndex. The subtraction assumes the difference fits in an int.
 */
public final class ZOrderComparator implements Comparator
{
  protected static final ZOrderComparator INSTANCE = 
    new ZOrderComparator();

  protected ZOrderComparator()
  {
  }

  @Override
  public final int compare(Object first, Object second)
  {
    Actor one = (Actor)first;
    Actor two = (Actor)second;
    return one.getZIndex() - two.getZIndex();
  }
}
