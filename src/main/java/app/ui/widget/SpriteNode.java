package app.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Sprite that mirrors its parent's transform, color and flip. Changes are flagged and applied
 * lazily in draw.
 */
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
		// All flags start true so the first draw syncs everything.
		positionDirty = true;
		sizeDirty = true;
		originDirty = true;
		scaleDirty = true;
		colorDirty = true;
		flipDirty = true;
		rotationDirty = true;
		this.sprite = sprite;
		// Creating a node registers it with the parent. removeFromParent undoes this by identity.
		parent.children.add(this);
	}

	public final void removeFromParent () {
		((SpriteGroup)this.parent).children.removeValue(this, true);
	}

	public void draw (Batch batch, float parentAlpha) {
		Sprite sprite = this.sprite;
		if (rotationDirty) {
			sprite.setRotation((float)parent.getRotation());
			rotationDirty = false;
		}
		if (scaleDirty) {
			sprite.setScale((float)parent.getScaleX(), (float)parent.getScaleY());
			scaleDirty = false;
		}
		// A size update also sets origin and position, and an origin update also sets position, so
		// those flags are cleared with it.
		if (sizeDirty) {
			float originX = (float)parent.getOriginX();
			float originY = (float)parent.getOriginY();
			sprite.setOrigin(originX, originY);
			sprite.setSize((float)parent.getWidth(), (float)parent.getHeight());
			// The parent's x and y mark the origin point, e.g. x 100, originX 20 puts the sprite
			// at 80.
			sprite.setPosition((float)parent.getX() - originX, (float)parent.getY() - originY);
			sizeDirty = false;
			originDirty = false;
			positionDirty = false;
		}
		else
			if (originDirty) {
				float originX = (float)parent.getOriginX();
				float originY = (float)parent.getOriginY();
				sprite.setOrigin(originX, originY);
				sprite.setPosition((float)parent.getX() - originX, (float)parent.getY() - originY);
				originDirty = false;
				positionDirty = false;
			}
			else
				if (positionDirty) {
					sprite.setPosition((float)parent.getX() - (float)parent.getOriginX(),
						(float)parent.getY() - (float)parent.getOriginY());
					positionDirty = false;
				}
		// Alpha is the parent alpha times parentAlpha. lastAlpha lets a later parentAlpha change
		// update just alpha.
		if (colorDirty) {
			sprite.setColor((float)parent.getColorR(), (float)parent.getColorG(), (float)parent.getColorB(),
				(float)parent.getColorA() * parentAlpha);
			colorDirty = false;
			lastAlpha = parentAlpha;
		}
		else
			if (lastAlpha != parentAlpha) {
				sprite.setAlpha((float)(parent.getColorA() * parentAlpha));
				lastAlpha = parentAlpha;
			}
		if (flipDirty) {
			sprite.setFlip(parent.isFlipX(), parent.isFlipY());
			flipDirty = false;
		}
		sprite.draw(batch);
	}
}
