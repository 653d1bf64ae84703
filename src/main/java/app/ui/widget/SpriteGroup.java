/*
 * Base widget that owns SpriteNode children and turns each transform, colour or flip change into
 * dirty flags, so each node updates its sprite lazily when it draws. Position, size and origin
 * changes also call refresh on a Refreshable parent. Size, origin and invalidate also call refresh
 * on the group itself when it implements Refreshable. createSprite and setSizeFromRegion turn
 * texture regions into nodes and sizes.
 */
package app.ui.widget;

import game.scene.Parent;
import game.scene.Widget;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class SpriteGroup extends Widget {
	/**
	 * Unordered array, so a removal may move the last element into the gap; nothing may rely on
	 * its order.
	 */
	final Array<SpriteNode> children = new Array<SpriteNode>(false, 5, SpriteNode.class);

	private void refreshParent () {
		Parent parent = getParent();
		if (parent != null && parent instanceof Refreshable) ((Refreshable)parent).refresh();
	}

	private void refreshSelf () {
		if (this instanceof Refreshable) ((Refreshable)this).refresh();
	}

	@Override
	protected final void positionChanged () {
		for (SpriteNode node : children) node.positionDirty = true;
		refreshParent();
	}

	@Override
	protected void sizeChanged () {
		// A size flag makes SpriteNode.draw recompute origin and position as well.
		for (SpriteNode node : children) node.sizeDirty = true;
		refreshParent();
		refreshSelf();
	}

	@Override
	protected final void originChanged () {
		for (SpriteNode node : children) node.originDirty = true;
		refreshParent();
		refreshSelf();
	}

	@Override
	protected void colorChanged () {
		for (SpriteNode node : children) node.colorDirty = true;
	}

	@Override
	protected final void scaleChanged () {
		for (SpriteNode node : children) node.scaleDirty = true;
	}

	@Override
	protected void flipChanged () {
		for (SpriteNode node : children) node.flipDirty = true;
	}

	@Override
	protected final void rotationChanged () {
		for (SpriteNode node : children) node.rotationDirty = true;
	}

	@Override
	protected void invalidate () {
		super.invalidate();
		refreshSelf();
	}

	protected final void setSizeFromRegion (TextureRegion region) {
		// A null region or one without a texture leaves the size unchanged, matching createSprite
		// returning null.
		if (region == null) return;
		if (region.getTexture() == null) return;
		if (region instanceof AtlasRegion) {
			AtlasRegion atlasRegion = (AtlasRegion)region;
			setSize(atlasRegion.originalWidth, atlasRegion.originalHeight);
		}
		else
			setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	protected final SpriteNode createSprite (TextureRegion region) {
		if (region == null) return null;
		if (region.getTexture() == null) return null;
		if (region instanceof AtlasRegion) {
			AtlasRegion atlasRegion = (AtlasRegion)region;
			// AtlasSprite is used only when packing stripped whitespace or rotated the region,
			// e.g. packed 30x40 from original 32x40. Otherwise a plain Sprite suffices.
			boolean transformIsModified = atlasRegion.packedWidth != atlasRegion.originalWidth;
			transformIsModified |= atlasRegion.packedHeight != atlasRegion.originalHeight;
			transformIsModified |= atlasRegion.rotate;
			if (transformIsModified) return new SpriteNode(this, new AtlasSprite(atlasRegion));
		}
		// The SpriteNode constructor adds the node to children, so callers replacing a sprite
		// remove the old node first.
		return new SpriteNode(this, new Sprite(region));
	}
}
