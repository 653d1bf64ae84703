/*
 * Wraps one Sprite that covers its parent SpriteGroup. It copies the parent's rotation, scale,
 * size, origin, position, colour and flip into the sprite only when the matching dirty flag is
 * set. All flags start true, so the first draw copies everything. Construction adds the node to
 * the parent's children, and removeFromParent takes it out by identity.
 */
package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteNode {
	public float lastAlpha;
	final SpriteGroup parent;
	public boolean positionDirty;
	public boolean sizeDirty;
	public boolean originDirty;
	public boolean scaleDirty;
	public boolean colorDirty;
	public boolean flipDirty;
	public boolean rotationDirty;
	public final Sprite sprite;

	public SpriteNode (SpriteGroup parent, Sprite sprite) {
		this.parent = parent;
		positionDirty = true;
		sizeDirty = true;
		originDirty = true;
		scaleDirty = true;
		colorDirty = true;
		flipDirty = true;
		rotationDirty = true;
		this.sprite = sprite;
		parent.children.add(this);
	}

	public final void removeFromParent () {
		// Removing a node that is no longer in the list does nothing.
		this.parent.children.removeValue(this, true);
	}

	public void draw (Batch batch, float parentAlpha) {
		Sprite sprite = this.sprite;
		if (rotationDirty) {
			sprite.setRotation(parent.getRotation());
			rotationDirty = false;
		}
		if (scaleDirty) {
			sprite.setScale(parent.getScaleX(), parent.getScaleY());
			scaleDirty = false;
		}
		// A size update also sets origin and position, and an origin update also sets position, so
		// only one branch is needed.
		if (sizeDirty) {
			float originX = parent.getOriginX();
			float originY = parent.getOriginY();
			sprite.setOrigin(originX, originY);
			sprite.setSize(parent.getWidth(), parent.getHeight());
			// The sprite corner is offset by the origin, e.g. parent x 50 with origin x 10 puts
			// the sprite at 40.
			sprite.setPosition(parent.getX() - originX, parent.getY() - originY);
			sizeDirty = false;
			originDirty = false;
			positionDirty = false;
		}
		else
			if (originDirty) {
				float originX = parent.getOriginX();
				float originY = parent.getOriginY();
				sprite.setOrigin(originX, originY);
				sprite.setPosition(parent.getX() - originX, parent.getY() - originY);
				originDirty = false;
				positionDirty = false;
			}
			else
				if (positionDirty) {
					sprite.setPosition(parent.getX() - parent.getOriginX(),
						parent.getY() - parent.getOriginY());
					positionDirty = false;
				}
		if (colorDirty) {
			sprite.setColor(parent.getColorR(), parent.getColorG(), parent.getColorB(),
				parent.getColorA() * parentAlpha);
			colorDirty = false;
			lastAlpha = parentAlpha;
		}
		else
			if (lastAlpha != parentAlpha) {
				sprite.setAlpha(parent.getColorA() * parentAlpha);
				lastAlpha = parentAlpha;
			}
		if (flipDirty) {
			sprite.setFlip(parent.isFlipX(), parent.isFlipY());
			flipDirty = false;
		}
		sprite.draw(batch);
	}
}
