/*
 * Draws an ImageFrame knob sprite, scaled by the factor that stretches the frame's content sprite
 * to the frame size. It is centred horizontally at width times progress and vertically at
 * mid-height. Like SpriteNode, it recomputes only state whose dirty flag is set, and ImageFrame
 * sets positionDirty whenever progress or the region changes. A size update reads
 * owner.contentSprite, so the content region must be set first.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;

/**
 * Node sized relative to the owner's content sprite and centred on the owner's progress position,
 * instead of filling the owner.
 */
public final class ScaledSpriteNode extends SpriteNode {
	final ImageFrame owner;

	public ScaledSpriteNode (ImageFrame owner, Sprite sprite) {
		super(owner, sprite);
		this.owner = owner;
	}

	private static float getOriginalWidth (Sprite sprite) {
		// Uses the atlas region's original size, before packing stripped whitespace, so stripping
		// does not change the scale.
		return sprite instanceof AtlasSprite ? ((AtlasSprite)sprite).getAtlasRegion().originalWidth : sprite.getRegionWidth();
	}

	private static float getOriginalHeight (Sprite sprite) {
		return sprite instanceof AtlasSprite ? ((AtlasSprite)sprite).getAtlasRegion().originalHeight : sprite.getRegionHeight();
	}

	@Override
	public final void draw (Batch batch, float parentAlpha) {
		Sprite sprite = this.sprite;
		if (rotationDirty) {
			sprite.setRotation(owner.getRotation());
			rotationDirty = false;
		}
		if (scaleDirty) {
			sprite.setScale(owner.getScaleX(), owner.getScaleY());
			scaleDirty = false;
		}
		if (sizeDirty) {
			sprite.setRotation(owner.getRotation());
			// size relative to the content sprite, centered on the current progress position
			Sprite contentSprite = owner.contentSprite.sprite;
			// For example, a frame 200 wide over content 100 wide gives scaleX 2, so a knob 10
			// wide is drawn 20 wide.
			float scaleX = owner.getWidth() / getOriginalWidth(contentSprite);
			float scaleY = owner.getHeight() / getOriginalHeight(contentSprite);
			sprite.setSize(scaleX * getOriginalWidth(sprite), scaleY * getOriginalHeight(sprite));
			// With owner x 0, origin 0, width 200, progress 0.5 and a knob 20 wide, x is 90, so
			// the knob spans 90 to 110, as in ImageFrame.hit.
			float x = owner.getX() - owner.getOriginX() - sprite.getWidth() / 2 + owner.getWidth() * owner.progress;
			float y = owner.getY() - owner.getOriginY() - sprite.getHeight() / 2 + owner.getHeight() * 0.5f;
			// Sets the pivot at the owner's x, y, the same point SpriteNode uses, so the knob
			// rotates and scales with the frame.
			sprite.setOrigin(owner.getX() - x, owner.getY() - y);
			sprite.setPosition(x, y);
			sizeDirty = false;
			positionDirty = false;
		}
		else
			if (originDirty || positionDirty) {
				float x = owner.getX() - owner.getOriginX() - sprite.getWidth() / 2 + owner.getWidth() * owner.progress;
				float y = owner.getY() - owner.getOriginY() - sprite.getHeight() / 2 + owner.getHeight() * 0.5f;
				sprite.setOrigin(owner.getX() - x, owner.getY() - y);
				sprite.setPosition(x, y);
				originDirty = false;
				positionDirty = false;
			}
		if (colorDirty) {
			sprite.setColor(owner.getColorR(), owner.getColorG(), owner.getColorB(), owner.getColorA()
				* parentAlpha);
			colorDirty = false;
			lastAlpha = parentAlpha;
		}
		else
			if (lastAlpha != parentAlpha) {
				sprite.setAlpha(owner.getColorA() * parentAlpha);
				lastAlpha = parentAlpha;
			}
		if (flipDirty) {
			sprite.setFlip(owner.isFlipX(), owner.isFlipY());
			flipDirty = false;
		}
		sprite.draw(batch);
	}
}
