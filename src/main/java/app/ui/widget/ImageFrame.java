package app.ui.widget;

import game.scene.Actor;
import game.scene.TouchMode;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frame with a content sprite and a region drawn at width times progress. Its base, hover and pressed
 * sprites are centred on the progress position.
 */
public final class ImageFrame extends SpriteGroup {
	float progress;
	boolean hovered;
	boolean disabled;
	SpriteNode contentSprite;
	private TextureRegion region;
	private SpriteNode baseSprite;
	private SpriteNode hoverSprite;
	private SpriteNode pressedSprite;
	private final TextureRegion drawRegion = new TextureRegion();
	private final ImageFrameInputListener inputListener = new ImageFrameInputListener(this);

	public ImageFrame () {
		addListener(inputListener);
	}

	private void updateRegion () {
		// The knob sprites' x depends on progress, so they must be placed again.
		if (baseSprite != null) baseSprite.positionDirty = true;
		if (hoverSprite != null) hoverSprite.positionDirty = true;
		if (pressedSprite != null) pressedSprite.positionDirty = true;
		TextureRegion region = this.region;
		if (region != null) {
			// keep the region's flip in sync with the actor's flip
			region.flip(isFlipX() ^ region.isFlipX(), isFlipY() ^ region.isFlipY());
			float u = region.getU();
			float v = region.getV();
			float u2 = region.getU2();
			float v2 = region.getV2();
			drawRegion.setTexture(region.getTexture());
			// Keeps the left fraction of the u range, e.g. u 0, u2 0.5 at progress 0.5 gives u2 0.25.
			drawRegion.setRegion(u, v, u + (u2 - u) * progress, v2);
		}
	}

	/**
	 * createSprite already added a node to children. It is removed so the scaled node, which adds
	 * itself, is the only one.
	 */
	private ScaledSpriteNode createScaledSprite (TextureRegion region) {
		SpriteNode source = createSprite(region);
		if (source == null) return null;
		source.removeFromParent();
		return new ScaledSpriteNode(this, source.sprite);
	}

	@Override
	protected final void reset () {
		super.reset();
		addListener(inputListener);
	}

	@Override
	protected final void flipChanged () {
		super.flipChanged();
		updateRegion();
	}

	@Override
	public final Actor hit (float tx, float ty, boolean touchable) {
		// With touchable set, child hits are skipped and only the knob test below applies.
		Actor hit = touchable ? null : super.hit(tx, ty, touchable);
		if (hit == null || hit == this) {
			// In children-only touch mode the frame itself is never hit.
			if (getTouchMode() == TouchMode.children) return null;
			// only the base sprite, centered on the current progress position, is hit
			SpriteNode baseSprite = this.baseSprite;
			if (baseSprite == null) return null;
			float width = baseSprite.sprite.getWidth();
			float height = baseSprite.sprite.getHeight();
			// Converts to knob-local coordinates, e.g. width 200, progress 0.5, knob 20 wide: the
			// knob spans x 90 to 110.
			tx = width / 2 - getWidth() * progress + tx;
			ty = (height - getHeight()) / 2 + ty;
			return 0 <= tx && tx < width && 0 <= ty && ty < height ? this : null;
		}
		return hit;
	}

	@Override
	public final void draw (Batch batch, float parentAlpha) {
		// Order: content, then the region at the scaled width, then the knob, then children.
		SpriteNode drawable = contentSprite;
		TextureRegion region = this.region;
		if (drawable != null) drawable.draw(batch, parentAlpha);
		if (region != null) {
			batch.draw(drawRegion, getX() - getOriginX(), getY() - getOriginY(), getOriginX(), getOriginY(), getWidth() * progress, getHeight(),
				getScaleX(), getScaleY(), getRotation());
		}
		drawable = null;
		if (disabled) drawable = pressedSprite;
		if (drawable == null && hovered) drawable = hoverSprite;
		if (drawable == null) drawable = baseSprite;
		// The knob is drawn only when a content sprite exists, which ScaledSpriteNode relies on.
		if (drawable != null && contentSprite != null) drawable.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	public final void setContentRegion (TextureRegion region) {
		if (contentSprite != null) contentSprite.removeFromParent();
		contentSprite = createSprite(region);
		// The content region sets the frame size.
		setSizeFromRegion(region);
	}

	public final void setRegion (TextureRegion region) {
		this.region = region;
		updateRegion();
	}

	public final void setBaseRegion (TextureRegion region) {
		if (baseSprite != null) baseSprite.removeFromParent();
		baseSprite = createScaledSprite(region);
	}

	public final void setHoverRegion (TextureRegion region) {
		if (hoverSprite != null) hoverSprite.removeFromParent();
		hoverSprite = createScaledSprite(region);
	}

	public final void setPressedRegion (TextureRegion region) {
		if (pressedSprite != null) pressedSprite.removeFromParent();
		pressedSprite = createScaledSprite(region);
	}

	public final void setProgress (float progress) {
		// Clamped to 0..1, e.g. 1.3 becomes 1 and -0.2 becomes 0.
		this.progress = Math.max(0, Math.min(1, progress));
		updateRegion();
	}
}
