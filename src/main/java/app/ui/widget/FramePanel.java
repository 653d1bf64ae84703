/*
 * Draws one region sprite before the superclass draw: the pressed sprite while disabled, else the
 * hover sprite while hovered, else the base sprite. PanelInputListener writes the hovered flag,
 * and disabled is package-visible state that both classes read.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class FramePanel extends SpriteGroup {
	boolean hovered;
	boolean disabled;
	private SpriteNode baseSprite;
	private SpriteNode hoverSprite;
	private SpriteNode pressedSprite;
	private final PanelInputListener inputListener = new PanelInputListener(this);

	public FramePanel () {
		addListener(inputListener);
	}

	@Override
	protected final void reset () {
		super.reset();
		// Registers the listener again after the superclass reset, as the constructor does.
		addListener(inputListener);
	}

	@Override
	public final void draw (Batch batch, float parentAlpha) {
		SpriteNode drawable = null;
		// A missing sprite falls through, e.g. disabled with no pressed sprite while hovered draws
		// the hover sprite.
		if (disabled) drawable = pressedSprite;
		if (drawable == null && hovered) drawable = hoverSprite;
		if (drawable == null) drawable = baseSprite;
		if (drawable != null) drawable.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	public final void setBaseRegion (TextureRegion region) {
		if (baseSprite != null) baseSprite.removeFromParent();
		baseSprite = createSprite(region);
		// Only the base region sets the panel size; the other sprites are stretched to it by
		// SpriteNode.draw.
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
}
