package app.ui.widget;

import game.scene.Actor;
import game.scene.TouchMode;
import app.ui.scissor.ScissorStack;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Pools;

/**
 * Scrolls children over a virtual area at least as large as itself, with top edges aligned.
 * offsetX and offsetY move the content.
 */
public final class ScrollContainer extends ActionActor {
	float offsetX, offsetY;
	boolean bounceEnabled;
	float virtualWidth;
	float virtualHeight;
	private final ScrollController listener = new ScrollController(this);
	ScrollAxis scrollMode = ScrollAxis.none;
	
	public ScrollContainer() {
		addListener(listener);
	}
	
	@Override
	protected final void reset() {
		super.reset();
		
		// Re-attach the scroll listener.
		addListener(listener);
	}
	
	@Override
	protected final void layout() {
		super.layout();
		
		// Keep the virtual size at least the actual size.
		final float width = getWidth();
		final float height = getHeight();
		// Keeping the virtual size at least the actual size keeps height - virtualHeight at or
		// below 0.
		if(virtualWidth < width) virtualWidth = width;
		if(virtualHeight < height) virtualHeight = height;
	}
	
	/**
	 * Maps y into the virtual area: height 100, virtual height 300, y 90 and offsetY 0 give 290,
	 * near the content top. Only touches within its bounds, where the content is drawn, reach it or
	 * its content. On a miss the container itself is hit, unless its touch mode is children.
	 */
	@Override
	public final Actor hit(float x, float y, boolean touchable) {
		if(x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) return null;
		// Use the virtual height to calculate this.
		Actor actor = super.hit(x - offsetX, virtualHeight + y - getHeight() - offsetY, touchable);
		if(actor == null || actor == this) {
			actor = getTouchMode() == TouchMode.children ? null : this;
		}
		return actor;
	}
	
	@Override
	public final void debugDraw(ShapeRenderer renderer) {
		// Draw the debug for this container.
		drawDebug(renderer);
		
		// Offset the calculation and continue.
		final float centerX = offsetX + getX();
		// Uses the same translation as draw, so debug shapes line up with the drawn children.
		final float centerY = offsetY + (getY() - getOriginY() + getHeight() - virtualHeight);
		
		// Apply the transformation and continue.
		applyTransform(renderer, computeTransform(centerX, centerY, getScaleX(), getScaleY(), getRotation()));
		
		// Draw the children debug.
		drawChildrenDebug(renderer);
		
		// Draw the debug for the clipping.
		drawDebugClip(renderer);
	}
	
	public final void setScrollMode(ScrollAxis mode) {
		scrollMode = mode;
	}
	
	public final void setBounceEnabled(boolean bounceEnabled) {
		this.bounceEnabled = bounceEnabled;
	}
	
	public final void setVirtualWidth(float virtualWidth) {
		// Values not above the current width are ignored, and layout() also raises it to the
		// width.
		if(virtualWidth > getWidth() && this.virtualWidth != virtualWidth) this.virtualWidth = virtualWidth;
	}
	
	public final void setVirtualHeight(float virtualHeight) {
		// Follows the same rule as setVirtualWidth, against the height.
		if(virtualHeight > getHeight() && this.virtualHeight != virtualHeight) this.virtualHeight = virtualHeight;
	}
	
	@Override
	public final void draw(Batch batch, float alpha) {
		// Draw the background.
		drawBackground(batch, alpha);
		
		// Cache some values.
		final float width = getWidth();
		final float height = getHeight();
		final float originX = getOriginX();
		final float originY = getOriginY();
		final float offsetX = this.offsetX;
		// Aligns the virtual content's top with the container's top. Height 100, virtual height
		// 300 and originY 0 give -200.
		final float offsetY = -originY + height - virtualHeight + this.offsetY;
		final float centerX = getX() + offsetX;
		final float centerY = getY() + offsetY;
		
		// Apply the transformation and continue.
		applyTransform(batch, computeTransform(centerX, centerY, getScaleX(), getScaleY(), getRotation()));
		
		// Enable scissor.
		if(isClipping()) {
			// Subtracting the offsets undoes the content translation, so the clip stays on the
			// container's own bounds. The pop below pairs with this push, and its rectangle goes
			// back to the pool.
			clipBegin(-originX - offsetX, 
					-originY - offsetY, 
					width, 
					height);
		}
		
		// Draw the children.
		drawChildren(batch, alpha);

		// Draw the queued children while the scissor still holds.
		batch.flush();
		// End scissor.
		if(isClipping()) Pools.free(ScissorStack.popScissor());

		// Reset transform.
		resetTransform(batch);
	}
}
