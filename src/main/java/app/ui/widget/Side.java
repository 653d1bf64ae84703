package app.ui.widget;

/**
 * This is the edge RevealImage keeps fixed while fraction reveals the rest.
 */
public enum Side {
	/**
	 * Fill from left to right.
	 */
	left,
	
	/**
	 * Fill from right to left.
	 */
	right,
	
	/**
	 * Fill from bottom to top.
	 */
	bottom,
	
	/**
	 * Fill from top to bottom.
	 */
	top
}
