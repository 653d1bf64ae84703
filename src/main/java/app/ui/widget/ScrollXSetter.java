/*
 * Tween callback that writes each interpolated value into the scroll container's offsetX.
 */
package app.ui.widget;

import game.scene.actions.FloatCallback;

final class ScrollXSetter implements FloatCallback {
	final ScrollController owner;

	ScrollXSetter (ScrollController owner) {
		this.owner = owner;
	}

	@Override
	public final void setPosition (float value) {
		owner.owner.offsetX = value;
	}
}
