package app.ui.widget;

import game.scene.actions.FloatCallback;

final class ScrollSnapCallback implements FloatCallback {
	final ScrollListener scroll;
	
	ScrollSnapCallback(ScrollListener scroll) {
		this.scroll = scroll;
	}
	
	@Override
	public final void setPosition(float position) {
		// Nothing is clamped here, so swingOut overshoot reaches scrollOffset and the layout.
		scroll.owner.scrollOffset = position;
		scroll.owner.refresh();
	}
}
