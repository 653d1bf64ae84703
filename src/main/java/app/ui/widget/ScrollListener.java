package app.ui.widget;

import game.scene.actions.FloatCallback;
import game.scene.actions.Tween;
import game.scene.events.InputEvent;
import game.scene.listeners.GestureListener;

import com.badlogic.gdx.math.Interpolation;

/**
 * Drives owner.scrollOffset from drag, fling and release. The three vertical alignments use y and
 * the three horizontal ones use x.
 */
public final class ScrollListener extends GestureListener {
	/**
	 * The {@link app.ui.widget.ListView} that is controlled by this {@link ScrollListener}.
	 */
	final ListView owner;
	
	/**
	 * Receives the animated scroll offset while snapping.
	 */
	private FloatCallback snapCallback = new ScrollSnapCallback(this);
	
	/**
	 * Creates a new {@link ScrollListener} controlling the given {@link app.ui.widget.ListView}.
	 * @param owner the {@link app.ui.widget.ListView} to control.
	 */
	protected ScrollListener(ListView owner) {
		this.owner = owner;
	}
	
	/**
	 * Animates the scroll offset to the given target.
	 * @param target the position to animate to.
	 */
	private final void snapTo(float target) {
		// Clears any running tween first, so two snaps never write the offset at once.
		owner.stopAllActions();
		
		// Duration grows with the square root of the distance. 200 units takes sqrt(200 / 800) =
		// 0.5 s, and zero distance gives zero time.
		float time = (float) Math.sqrt(Math.abs(owner.scrollOffset - target) / 800f);
		Interpolation interpolation = owner.bounceEnabled ? Interpolation.swingOut : Interpolation.pow3Out;
		
		owner.addAction(Tween.create(owner.scrollOffset, target, time, snapCallback, interpolation));
	}
	
	@Override
	public final void scrollBy(float deltaX, float deltaY) {
		float bounds = 0f;
		
		switch(owner.alignment) {
			case vertical_left:
			case vertical_right:
			case vertical_center:
				// Apply the scroll delta.
				owner.scrollOffset += deltaY;
				
				// Fire callback.
				owner.refresh();
				
				// refresh has already run with the unclamped offset. Clamping applies only
				// without bounce, so the vertical range is [0, contentLength - height], and
				// content shorter than the view pins the offset to 0.
				if(!owner.bounceEnabled) {
					// Enforce upper and lower bounds.
					bounds = owner.contentLength - owner.getHeight();
					
					// Snap to the bounds to avoid overscrolling.
					if(owner.scrollOffset < 0f || bounds < 0f) {
						owner.scrollOffset = 0f;
					} else if(owner.scrollOffset > bounds) {
						owner.scrollOffset = bounds;
					}
				}
				break;
				
			case horizontal_top:
			case horizontal_bottom:
			case horizontal_center:
				// Apply the scroll delta.
				owner.scrollOffset += deltaX;
				
				// Fire callback.
				owner.refresh();
				
				// Horizontal offsets run negative, within [width - contentLength, 0]. Here
				// contentLength is the length compared with width, and content narrower than the
				// view pins the offset to 0.
				if(!owner.bounceEnabled) {
					// Enforce left and right bounds.
					bounds = owner.getWidth() - owner.contentLength;
					
					// Snap to the bounds to avoid overscrolling.
					if(owner.scrollOffset > 0f || bounds > 0f) {
						owner.scrollOffset = 0f;
					} else if(owner.scrollOffset < bounds) {
						owner.scrollOffset = bounds;
					}
				}
				break;
		}
	}

	@Override
	public final void stopScroll(int pointer) {
		owner.stopAllActions();
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY) {
		switch(owner.alignment) {
			case vertical_left:
			case vertical_right:
			case vertical_center:
				// Only speeds above 400 snap. The target moves by half the velocity, so 1000 moves
				// 500, clamped to the scroll range.
				if(velocityY > 400f) {
					snapTo(Math.min(owner.contentLength - owner.getHeight(), owner.scrollOffset + (velocityY / 2f)));
				} else if(velocityY < -400f) {
					snapTo(Math.max(0f, owner.scrollOffset + (velocityY / 2f)));
				}
				break;
				
			case horizontal_top:
			case horizontal_bottom:
			case horizontal_center:
				if(velocityX > 400f) {
					snapTo(Math.min(0f, owner.scrollOffset + (velocityX / 2f)));
				} else if(velocityX < -400f) {
					snapTo(Math.max(owner.getWidth() - owner.contentLength, owner.scrollOffset + (velocityX / 2f)));
				}
				break;
		}
	}

	@Override
	public final void onRelease(int pointer) {
		// Snaps back only when out of range. Inside the range nothing is started, so a running
		// fling tween keeps going.
		switch(owner.alignment) {
			case vertical_left:
			case vertical_right:
			case vertical_center:
				// Enforce upper and lower bounds.
				float bounds = owner.contentLength - owner.getHeight();
				
				// Snap to the bounds to avoid overscrolling.
				if(owner.scrollOffset < 0f || bounds < 0f) {
					snapTo(0f);
				} else if(owner.scrollOffset > bounds) {
					snapTo(bounds);
				}
				break;
				
			case horizontal_top:
			case horizontal_bottom:
			case horizontal_center:
				
				// Enforce left and right bounds.
				bounds = owner.getWidth() - owner.contentLength;
				
				// Snap to the bounds to avoid overscrolling.
				if(owner.scrollOffset > 0f || bounds > 0f) {
					snapTo(0f);
				} else if(owner.scrollOffset < bounds) {
					snapTo(bounds);
				}
				break;
		}
	}
}
