package app.ui.widget;

import game.scene.Parent;
import game.scene.Widget;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

/**
 * Widget that owns SpriteNodes and turns its change callbacks into dirty flags applied at each
 * node's next draw.
 */
public class SpriteGroup extends Widget {
	/**
	 * The array is unordered, so removals may reorder it. Subclasses choose draw order, not this
	 * array.
	 */
	final Array children = new Array(false, 5, SpriteNode.class);

	private void refreshParent () {
		Parent parent = getParent();
		if (parent != null && parent instanceof Refreshable) ((Refreshable)parent).refresh();
	}

	private void refreshSelf () {
		if (this instanceof Refreshable) ((Refreshable)this).refresh();
	}

	@Override
	protected final void positionChanged () {
		// The loop body sits in the update clause and flags each child.
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).positionDirty = true) {
			;
		}
		// Position, size and origin changes also refresh a Refreshable parent. Color, scale, flip
		// and rotation do not.
		refreshParent();
	}

	@Override
	protected void sizeChanged () {
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).sizeDirty = true) {
			;
		}
		refreshParent();
		// Refreshes this group if a subclass implements Refreshable.
		refreshSelf();
	}

	@Override
	protected final void originChanged () {
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).originDirty = true) {
			;
		}
		refreshParent();
		refreshSelf();
	}

	@Override
	protected void colorChanged () {
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).colorDirty = true) {
			;
		}
	}

	@Override
	protected final void scaleChanged () {
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).scaleDirty = true) {
			;
		}
	}

	@Override
	protected void flipChanged () {
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).flipDirty = true) {
			;
		}
	}

	@Override
	protected final void rotationChanged () {
		for (Iterator iter = children.iterator(); iter.hasNext(); ((SpriteNode)iter.next()).rotationDirty = true) {
			;
		}
	}

	@Override
	protected void invalidate () {
		super.invalidate();
		refreshSelf();
	}

	protected final void setSizeFromRegion (TextureRegion region) {
		if (region == null) return;
		if (region.getTexture() == null) return;
		// Atlas regions size the group to their original dimensions, so trimmed whitespace still
		// counts.
		if (region instanceof AtlasRegion) {
			AtlasRegion atlasRegion = (AtlasRegion)region;
			setSize(atlasRegion.originalWidth, atlasRegion.originalHeight);
		}
		else
			setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	protected final SpriteNode createSprite (TextureRegion region) {
		// Returns null for a null or textureless region. Callers store the null and draw nothing
		// for it.
		if (region == null) return null;
		if (region.getTexture() == null) return null;
		if (region instanceof AtlasRegion) {
			AtlasRegion atlasRegion = (AtlasRegion)region;
			// An AtlasSprite is used only when packing trimmed or rotated the region. Otherwise a
			// plain Sprite matches it.
			boolean transformIsModified = atlasRegion.packedWidth != atlasRegion.originalWidth;
			transformIsModified |= atlasRegion.packedHeight != atlasRegion.originalHeight;
			transformIsModified |= atlasRegion.rotate;
			if (transformIsModified) return new SpriteNode(this, new AtlasSprite(atlasRegion));
		}
		return new SpriteNode(this, new Sprite(region));
	}
}
