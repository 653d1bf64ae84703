package app.ui.widget;

/**
 * ScrollListener only checks vertical versus horizontal, so the three variants of each scroll
 * alike.
 */
public enum ScrollAlignment {
	/**
	 * List is aligned on the left and lists vertically.
	 */
	vertical_left,
	
	/**
	 * List is aligned on the right and lists vertically.
	 */
	vertical_right,
	
	/**
	 * List is centered and lists vertically.
	 */
	vertical_center,
	
	/**
	 * List is aligned to the top and lists horizontally.
	 */
	horizontal_top,
	
	/**
	 * List is aligned to the bottom and lists horizontally.
	 */
	horizontal_bottom,
	
	/**
	 * List is centered and lists horizontally.
	 */
	horizontal_center
}
