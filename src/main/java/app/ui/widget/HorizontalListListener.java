/*
 * Turns pan gestures on a HorizontalList into scrolling and page snapping. Drags move scrollOffset
 * directly. A fast fling or a release then tweens the offset to a page boundary at -pos times
 * width, through HorizontalListCallback. The snapStarted flags, set by fling and cleared by
 * stopScroll, keep onRelease from starting a second snap for the same pointer.
 */
package app.ui.widget;

import game.scene.actions.FloatCallback;
import game.scene.actions.Tween;
import game.scene.events.InputEvent;
import game.scene.listeners.GestureListener;

import com.badlogic.gdx.math.Interpolation;

public final class HorizontalListListener extends GestureListener {
	final HorizontalList owner;
	
	/**
	 * Per pointer, whether a fling has already started a snap.
	 */
	private final boolean[] snapStarted = new boolean[20];
	
	/**
	 * Invoked to animate snapping to a position of the {@link HorizontalList}.
	 */
	private FloatCallback snapCallback = new HorizontalListCallback(this);
	
	protected HorizontalListListener(HorizontalList owner) {
		this.owner = owner;
	}
	
	private final void snapToItem(int pos) {
		// Duration grows with the square root of the distance: 800 px away gives 1 second, 200 px
		// gives 0.5 seconds.
		final float time = (float) Math.sqrt(Math.abs(-pos * owner.getWidth() - owner.scrollOffset) / 800);
		final Interpolation interpolation = owner.elastic ? Interpolation.swingOut : Interpolation.pow3Out;
		owner.addAction(Tween.create(owner.scrollOffset, -pos * owner.getWidth(), time, snapCallback, interpolation));
	}
	
	@Override
	public final void scrollBy(float deltaX, float deltaY) {
		owner.scrollOffset += deltaX;
		owner.laidOut = false;
		
		// Without elastic the offset is clamped to [(1 - count) * width, 0]; three children of
		// width 100 give [-200, 0].
		if(!owner.elastic) {
			final int count = owner.getChildren().size;
			
			if(count <= 1) {
				owner.scrollOffset = 0f;
			} else {
				if(owner.scrollOffset > 0f) {
					owner.scrollOffset = 0f;
				} else if(owner.scrollOffset < (1 - count) * owner.getWidth()) {
					owner.scrollOffset = (1 - count) * owner.getWidth();
				}
			}
		}
	}
	
	@Override
	public final void stopScroll(int pointer) {
		snapStarted[pointer % 20] = false;
		owner.stopAllActions();
	}
	
	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY) {
		if(velocityX > 400f) {
			snapStarted[event.getPointer() % 20] = true;
			// The nearest page is (width / 2 - offset) / width truncated; width 100 and offset
			// -160 give 2. Velocity over 400 makes the min yield 1, so the target is the previous
			// page, 1, clamped to the valid indices.
			snapToItem(Math.max(0, Math.min(owner.getChildren().size - 1, (int) ((owner.getWidth() / 2f - owner.scrollOffset) / owner.getWidth()) - (int) Math.min(1f, velocityX / 2f))));
		} else if(velocityX < -400f) {
			snapStarted[event.getPointer() % 20] = true;
			snapToItem(Math.max(0, Math.min(owner.getChildren().size - 1, (int) ((owner.getWidth() / 2f - owner.scrollOffset) / owner.getWidth()) - (int) Math.max(-1f, velocityX / 2f))));
		}
	}
	
	@Override
	public final void onRelease(int pointer) {
		// Only when no fling has already snapped for this pointer does release snap to the nearest
		// page.
		if(!snapStarted[pointer % 20]) {
			snapToItem(Math.max(0, Math.min(owner.getChildren().size - 1, (int) ((owner.getWidth() / 2f - owner.scrollOffset) / owner.getWidth()))));
		}
	}
}
