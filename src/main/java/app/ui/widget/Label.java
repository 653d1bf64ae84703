/*
 * Gives SpriteGroup a separate type for Label layout entries, adding no members.
 */
package app.ui.widget;

public final class Label extends SpriteGroup
{
  public Label()
  {
  }
}
