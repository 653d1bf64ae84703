/*
 * Axes along which ScrollController moves offsets; none ignores pans and flings.
 */
package app.ui.widget;

public enum ScrollAxis {
	none,
	vertical,
	horizontal,
	vertical_horizontal
}
