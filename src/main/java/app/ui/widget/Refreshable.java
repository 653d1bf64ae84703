/*
 * Callback that SpriteGroup calls on itself or its parent after layout changes.
 */
package app.ui.widget;

public interface Refreshable {
	public void refresh ();
}
