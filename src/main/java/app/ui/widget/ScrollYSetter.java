/*
 * Tween callback that writes each interpolated value into the scroll container's offsetY.
 */
package app.ui.widget;

import game.scene.actions.FloatCallback;

final class ScrollYSetter implements FloatCallback {
	final ScrollController owner;

	ScrollYSetter (ScrollController owner) {
		this.owner = owner;
	}

	@Override
	public final void setPosition (float value) {
		owner.owner.offsetY = value;
	}
}
