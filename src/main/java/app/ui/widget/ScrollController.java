/*
 * Turns gestures into changes of a ScrollContainer's offsetX and offsetY. scrollBy and fling touch
 * only the axes named by owner.scrollMode. Pans change the offsets directly. Flings and releases
 * add tweens to the container, and ScrollXSetter and ScrollYSetter write each tweened value back.
 * stopScroll clears every action on the container, which freezes a running animation when a new
 * touch starts.
 */
package app.ui.widget;

import game.scene.actions.FloatCallback;
import game.scene.actions.Tween;
import game.scene.events.InputEvent;
import game.scene.listeners.GestureListener;

import com.badlogic.gdx.math.Interpolation;

/**
 * Gesture listener that moves the container's offsets. With bounce off, offsetY stays within zero
 * and the virtual height minus the view height, and offsetX (the content moves left to show its
 * right part) within the view width minus the virtual width and zero.
 */
public final class ScrollController extends GestureListener {
	private FloatCallback xSetter;
	private FloatCallback ySetter;
	final ScrollContainer owner;

	protected ScrollController (ScrollContainer source) {
		super();
		xSetter = new ScrollXSetter(this);
		ySetter = new ScrollYSetter(this);		
		owner = source;
	}

	private void animateX (float destination) {
		// Duration is the square root of distance over 800: 200 px takes 0.5 s and 800 px takes 1
		// s.
		float duration = (float)Math.sqrt((Math.abs(owner.offsetX - destination) / 800F));
		// swingOut overshoots the target and then settles, while pow3Out slows down without
		// overshooting.
		Interpolation interpolation = owner.bounceEnabled ? Interpolation.swingOut : Interpolation.pow3Out;
		owner.addAction(Tween.create(owner.offsetX, destination, duration, xSetter, interpolation));
	}
	
	private void animateY (float destination) {
		float duration = (float)Math.sqrt((Math.abs(owner.offsetY - destination) / 800F));
		Interpolation interpolation = owner.bounceEnabled ? Interpolation.swingOut : Interpolation.pow3Out;
		owner.addAction(Tween.create(owner.offsetY, destination, duration, ySetter, interpolation));
	}
	
	@Override
	public final void scrollBy (float deltaX, float deltaY) {
		switch (owner.scrollMode) {
		case none:
			break;
		case vertical:
			owner.offsetY += deltaY ;
			break;
		case horizontal:
			owner.offsetX += deltaX;
			break;
		case vertical_horizontal:
			owner.offsetX += deltaX;
			owner.offsetY += deltaY ;
			break;
		}
		// With bounce off, a pan is clamped at once. With bounce on, the offsets may run past
		// the edges until onRelease animates them back.
		if (!owner.bounceEnabled) {
			float overscroll;
			// overscroll is the lowest offsetX, e.g. a view 300 wide over content 500 wide gives
			// -200.
			overscroll = owner.getWidth() - owner.virtualWidth;
			if (owner.offsetX > 0) {
				owner.offsetX = 0;
			}
			else
				if (owner.offsetX < overscroll) {
					owner.offsetX = overscroll;
				}
			// Upper bound for offsetY, e.g. content 800 high in a view 500 high gives 300.
			overscroll = owner.virtualHeight - owner.getHeight();
			if (owner.offsetY < 0) {
				owner.offsetY = 0;
			}
			else
				if (owner.offsetY > overscroll) {
					owner.offsetY = overscroll;
				}
		}
	}

	@Override
	public final void stopScroll (int pointer) {
		owner.stopAllActions();
	}

	@Override
	public final void fling (InputEvent event, float velocityX, float velocityY) {
		float x = owner.offsetX;
		float y = owner.offsetY;
		float width = owner.virtualWidth - owner.getWidth();
		// A speed under 400 leaves the axis where it is. Otherwise the target moves half the
		// velocity, e.g. offsetX -100 at 600 gives min(0, 200) = 0.
		if (velocityX > 400) {
			x = Math.min(0, owner.offsetX + (velocityX / 2));
		}
		else
			if (velocityX < -400) {
				// For example, an excess width of 200, offsetX -50 and velocity -600 give
				// max(-200, -350) = -200.
				x = Math.max(-width, owner.offsetX + (velocityX / 2));
			}
		float height = owner.virtualHeight - owner.getHeight();
		if (velocityY > 400) {
			y = Math.min(height, owner.offsetY + (velocityY / 2));
		}
		else
			if (velocityY < -400) {
				y = Math.max(0, owner.offsetY + (velocityY / 2));
			}
		switch (owner.scrollMode) {
		case none:
			break;
		case vertical:
			// A target equal to the current offset starts no tween.
			if (y != owner.offsetY) {
				animateY(y);
			}
			break;
		case horizontal:
			if (x != owner.offsetX) {
				animateX(x);
			}
			break;
		case vertical_horizontal:
			if (x != owner.offsetX) {
				animateX(x);
			}
			if (y != owner.offsetY) {
				animateY(y);
			}
			break;
		}
	}

	@Override
	public final void onRelease (int pointer) {
		// Animates any offset lying past its bound back to that bound, e.g. offsetY -40 goes to 0.
		// This runs whatever the scroll mode and covers the overshoot that scrollBy allows when
		// bounce is on.
		float x = owner.offsetX;
		float y = owner.offsetY;
		float width = owner.getWidth() - owner.virtualWidth;
		if (owner.offsetX > 0) {
			x = 0;
		}
		else
			if (owner.offsetX < width) {
				x = width;
			}
		float height = owner.virtualHeight - owner.getHeight();
		if (owner.offsetY < 0) {
			y = 0;
		}
		else
			if (owner.offsetY > height) {
				y = height;
			}
		if (x != owner.offsetX) {
			animateX(x);
		}
		if (y != owner.offsetY) {
			animateY(y);
		}
	}
}
