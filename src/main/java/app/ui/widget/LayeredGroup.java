/*
 * Button-like widget that picks a sprite from the pressed, hovered and active flags, set by
 * ButtonTouchListener and setActive. In normal mode one sprite is drawn, with priority pressed,
 * then hover, then active, then base. In reversed mode, switched on by enableReversed, the
 * pressed, hover or base sprite is drawn first and the active or fallback sprite is layered over
 * it. Only the base region sets the widget size.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class LayeredGroup extends SpriteGroup {
	boolean hovered;
	boolean pressed;
	boolean active;
	private boolean reversed;
	private SpriteNode baseSprite;
	private SpriteNode hoverSprite;
	private SpriteNode pressedSprite;
	private SpriteNode activeSprite;
	private SpriteNode fallbackSprite;
	private final ButtonTouchListener inputListener = new ButtonTouchListener(this);
	boolean enabled = true;

	public LayeredGroup () {
		addListener(inputListener);
	}

	@Override
	protected final void reset () {
		super.reset();
		addListener(inputListener);
	}

	public final boolean isActive () {
		return active;
	}

	/**
	 * No method here clears this flag again.
	 */
	public final void enableReversed () {
		reversed = true;
	}

	@Override
	public final void draw (Batch batch, float parentAlpha) {
		SpriteNode drawable = null;
		if (reversed) {
			if (pressed) drawable = pressedSprite;
			if (drawable == null && hovered) drawable = hoverSprite;
			if (drawable == null) drawable = baseSprite;
			if (drawable != null) drawable.draw(batch, parentAlpha);
			// the active or fallback sprite is drawn on top of the state sprite
			drawable = active ? activeSprite : fallbackSprite;
			// When active is false and no fallback region is set, nothing is layered.
			if (drawable != null) drawable.draw(batch, parentAlpha);
		}
		else {
			if (pressed) drawable = pressedSprite;
			if (drawable == null && hovered) drawable = hoverSprite;
			// Active ranks below pressed and hover, e.g. active and hovered draws the hover
			// sprite.
			if (drawable == null && active) drawable = activeSprite;
			if (drawable == null) drawable = baseSprite;
			if (drawable != null) drawable.draw(batch, parentAlpha);
		}
		super.draw(batch, parentAlpha);
	}

	public final void setBaseRegion (TextureRegion region) {
		if (baseSprite != null) baseSprite.removeFromParent();
		baseSprite = createSprite(region);
		// Later hover, pressed, active or fallback regions are stretched to the size set here.
		setSizeFromRegion(region);
	}

	public final void setHoverRegion (TextureRegion region) {
		if (hoverSprite != null) hoverSprite.removeFromParent();
		hoverSprite = createSprite(region);
	}

	public final void setPressedRegion (TextureRegion region) {
		if (pressedSprite != null) pressedSprite.removeFromParent();
		pressedSprite = createSprite(region);
	}

	public final void setActiveRegion (TextureRegion region) {
		if (activeSprite != null) activeSprite.removeFromParent();
		activeSprite = createSprite(region);
	}

	public final void setFallbackRegion (TextureRegion region) {
		if (fallbackSprite != null) fallbackSprite.removeFromParent();
		fallbackSprite = createSprite(region);
	}

	/**
	 * Only stores the flag; draw reads it on the next frame.
	 */
	public final void setActive (boolean active) {
		this.active = active;
	}
}
