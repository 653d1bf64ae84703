/*
 * Lets a tween drive a HorizontalList's scroll: each position becomes scrollOffset and clears
 * laidOut, so the next draw re-lays the children.
 */
package app.ui.widget;

import game.scene.actions.FloatCallback;

final class HorizontalListCallback implements FloatCallback {
	final HorizontalListListener owner;
	
	HorizontalListCallback(HorizontalListListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void setPosition(float position) {
		owner.owner.scrollOffset = position;
		owner.owner.laidOut = false;
	}
}
