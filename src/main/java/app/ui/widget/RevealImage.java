package app.ui.widget;

import game.scene.TouchMode;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws only a fraction of its region, anchored at side. The cropped texture coordinates live in
 * drawRegion.
 */
public final class RevealImage extends SpriteGroup {
	/**
	 * Holds 12 vertices of 5 floats each, and index 2 of each is the packed colour.
	 */
	private final float[] vertices = new float[60];
	
	private TextureRegion region;
	private SpriteNode overlay;
	private Side side = Side.left;
	private boolean vertical, flipped;
	private final TextureRegion drawRegion = new TextureRegion();
	private boolean dirty;
	
	private float u, v, u2, v2, uvWidth, uvHeight;
	private float regionWidth, regionHeight;
	/**
	 * Starts at 0, so nothing of the region shows until setFraction is called.
	 */
	private float fraction;
	
	public RevealImage() {
		setTouchMode(TouchMode.children);
	}
	
	@Override
	protected final void updateVertices() {
		super.updateVertices();
		
		// Update packed float colour.
		final float color = getPackedColor();
		final float[] verts = vertices;
		for(int i = 0; i < 12; i++) {
			verts[i * 5 + 2] = color;
		}
	}
	
	@Override
	protected final void invalidate() {
		super.invalidate();
		
		// Mark dirty.
		dirty = true;
	}
	
	public final void setSide(Side side) {
		this.side = side;
		
		// Mark dirty.
		dirty = true;
	}

	/**
	 * The overlay goes first so it sits under the image.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Draw the overlay under the image.
		if(overlay != null) overlay.draw(batch, parentAlpha);
		
		// Don't draw without a region.
		if(region != null) {
			// Update texture region coordinates if dirty.
			if(dirty) {
				if(vertical) {
					// Vertical mode updates no coordinates.
					if(flipped) {
						switch(side) {
							case left:
								break;
							case right:
								break;
							case bottom:
								break;
							case top:
								break;
						}
					} else {
						switch(side) {
							case left:
								break;
							case right:
								break;
							case bottom:
								break;
							case top:
								break;
						}
					}
				} else {
					final TextureRegion target = drawRegion;
					final TextureRegion source = region;
					// flip toggles an axis when passed true, so the XOR leaves flipX equal to
					// isFlipX() and flipY equal to isFlipY(). This changes the region
					// object passed to setRegion.
					if(source != null) {
						// Match the source region's flip to this image's flip state.
						source.flip(isFlipX() ^ source.isFlipX(), isFlipY() ^ source.isFlipY());
						final float u = source.getU();
						final float v = source.getV();
						final float u2 = source.getU2();
						final float v2 = source.getV2();
						
						// Recompute the u/v and u2/v2 in the draw region.
						switch(side) {
							case left:
								target.setRegion(u, v, u + ((u2 - u) * fraction), v2);
								break;
							case right:
								// Keeps the rightmost part: with fraction 0.25 it starts at u plus
								// 0.75 of the width.
								target.setRegion(u + ((u2 - u) * (1f - fraction)), v, u2, v2);
								break;
							case bottom:
								target.setRegion(u, v + ((v2 - v) * (1f - fraction)), u2, v2);
								break;
							case top:
								// Keeps the top rows: with v 0, v2 1 and fraction 0.25, v2 becomes
								// 0.25.
								target.setRegion(u, v, u2, v2 + ((v - v2) * (1f - fraction)));
								break;
						}
					}
				}
			}
			
			if(!vertical) {
				final TextureRegion target = drawRegion;
						
				// Get the origin coordinates.
				final float originX = getOriginX();
				final float originY = getOriginY();
				
				// Offset the x/y coordinates by the origin.
				final float centerX = getX() - originX;
				final float centerY = getY() - originY;
				
				// Update position based on the side.
				switch(side) {
					case left:
						batch.draw(target, centerX, centerY, originX, originY, getWidth() * fraction, getHeight(), getScaleX(), getScaleY(), getRotation());
						break;
					case right:
						// Shifting x right and the origin left by the same amount keeps the
						// rotation and scale pivot in place.
						final float right = getWidth() * (1f - fraction);
						batch.draw(drawRegion, centerX + right, centerY, originX - right, originY, getWidth() - right, getHeight(), getScaleX(), getScaleY(), getRotation());
						break;
					case bottom:
						batch.draw(target, centerX, centerY, originX, originY, getWidth(), getHeight() * fraction, getScaleX(), getScaleY(), getRotation());
						break;
					case top:
						final float top = getHeight() * (1f - fraction);
						batch.draw(drawRegion, centerX, centerY + top, originX, originY - top, getWidth(), getHeight() - top, getScaleX(), getScaleY(), getRotation());
						break;
				}
				// Horizontal mode skips super.draw, so children are not drawn. Vertical mode and a
				// null region fall through to it.
				return;
			}
		}
		
		super.draw(batch, parentAlpha);
	}

	public final void setRegion(TextureRegion region) {
		// Null or texture-less regions are ignored, and the previous region stays.
		if(region == null || region.getTexture() == null) return;
		
		drawRegion.setRegion(region);
		this.region = region;
		setSizeFromRegion(region);
		
		// Reset the region's flip state.
		region.flip(region.isFlipX(), region.isFlipY());
		
		// Passing each current flip flag toggles just the flipped axes, so the region is unflipped
		// before its coordinates are read.
		u = region.getU();
		v = region.getV();
		u2 = region.getU2();
		v2 = region.getV2();
		
		regionWidth = region.getRegionWidth();
		regionHeight = region.getRegionHeight();
		
		uvWidth = u2 - u;
		uvHeight = v2 - v;
		
		dirty = true;
	}
	
	public final void setFraction(float fraction) {
		// Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
		this.fraction = Math.max(0f, Math.min(1f, fraction));
		
		dirty = true;
	}
}
