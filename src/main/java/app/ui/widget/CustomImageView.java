/*
 * Gives ImageView a separate type for CustomImageView layout entries, adding no behaviour.
 */
package app.ui.widget;

public final class CustomImageView extends ImageView
{
  public CustomImageView()
  {
  }
}
