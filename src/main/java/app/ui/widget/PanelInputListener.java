/*
 * Keeps FramePanel's hovered flag in step with touches. touchDown sets the flag unless the panel
 * is disabled and returns it, a drag keeps it true only while the pointer still hits the panel,
 * and touchUp clears it.
 */
package app.ui.widget;

import game.scene.events.InputEvent;
import game.scene.listeners.InputAdapter;

public final class PanelInputListener extends InputAdapter {
	final FramePanel owner;

	protected PanelInputListener (FramePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void touchDragged (InputEvent event, float x, float y, int pointer) {
		owner.hovered = !owner.disabled && owner.hit(x, y, true) != null;
	}

	@Override
	public final void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		owner.hovered = false;
	}

	@Override
	public final boolean touchDown (float x, float y, int pointer, int button) {
		return owner.hovered = !owner.disabled;
	}
}
