/*
 * Draws a sprite centred on its owning ActionActor, following the owner's rotation, scale, colour
 * and flip. Each property is copied to the sprite only while its dirty flag is set, and that flag
 * is cleared after the copy.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteDrawer extends SpriteNode {
	final ActionActor owner;
	
	public SpriteDrawer(ActionActor owner, Sprite sprite) {
		super(owner, sprite);
		
		this.owner = owner;
		sprite.setOriginCenter();
	}
	
	@Override
	public final void draw(Batch batch, float alpha) {
		final Sprite sprite = this.sprite;
		
		// Transform the sprite.
		if(rotationDirty) {
			sprite.setRotation(owner.getRotation());
			rotationDirty = false;
		}
		if(scaleDirty) {
			sprite.setScale(owner.getScaleX(), owner.getScaleY());
			scaleDirty = false;
		}
		// The owner's centre is its position minus its origin plus half its size; subtracting the
		// sprite's origin, centred in the constructor, puts the sprite's centre there.
		if(positionDirty || sizeDirty || originDirty) {
			final float sourceX = owner.getX() 
								- owner.getOriginX()
								+ owner.getWidth()
								/ 2f;
			
			final float sourceY = owner.getY() 
								- owner.getOriginY()
								+ owner.getHeight()
								/ 2f;
			
			sprite.setPosition(sourceX - sprite.getOriginX(), sourceY - sprite.getOriginY());
			
			positionDirty = false;
			sizeDirty = false;
			originDirty = false;
		}
		
		// Apply the inherited alpha value.
		if(colorDirty) {
			sprite.setColor(owner.getColorR(), owner.getColorG(), owner.getColorB(), owner.getColorA() * alpha);
			colorDirty = false;
			lastAlpha = alpha;
		} else if(lastAlpha != alpha) {
			sprite.setAlpha(owner.getColorA() * alpha);
			lastAlpha = alpha;
		}
		
		// Apply the owner's flip state.
		if(flipDirty) {
			// Flip follows isFlipX() and isFlipY(), the same flags RevealImage uses.
			sprite.setFlip(owner.isFlipX(), owner.isFlipY());
			flipDirty = false;
		}
		
		// Draw the sprite.
		sprite.draw(batch);
	}
}
