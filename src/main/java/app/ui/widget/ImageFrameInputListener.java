package app.ui.widget;

import game.scene.events.InputEvent;
import game.scene.listeners.InputAdapter;

public final class ImageFrameInputListener extends InputAdapter {
	final ImageFrame owner;

	protected ImageFrameInputListener (ImageFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void touchDragged (InputEvent event, float x, float y, int pointer) {
		// Hovered only while the drag stays over the knob, and never while disabled.
		owner.hovered = !owner.disabled && owner.hit(x, y, true) != null;
		if (!owner.disabled) {
			// Touch x as a fraction of the width becomes the progress, e.g. x 50 on width 200 gives
			// 0.25. setProgress clamps it.
			owner.setProgress(x / owner.getWidth());
		}
	}

	@Override
	public final void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		owner.hovered = false;
	}

	@Override
	public final boolean touchDown (float x, float y, int pointer, int button) {
		// Sets hovered and returns the same value, so a disabled frame reports false.
		return owner.hovered = !owner.disabled;
	}
}
