package app.ui.widget;

import game.scene.actions.Action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class ActionActor extends SpriteGroup {
	private SpriteNode background;
	private final Array<Action> actions = new Array<Action>(0);
	
	/**
	 * Detaches every action so each can be added again elsewhere. Returns true only if any action
	 * was attached.
	 */
	public final boolean stopAllActions() {
		// Get a reference to the array.
		final Array<Action> list = actions;
		
		// Detach every action in reverse order, then clear the list.
		final int last = list.size - 1;
		if(last >= 0) {
			for(int i = last; i >= 0; i--) {
				list.get(i).setActor(null);
			}
			list.clear();
			return true;
		}
		
		return false;
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		
		final Array<Action> list = actions;
		// action.act may add or clear actions, so the size is re-read and i < size is checked
		// before using index i.
		if(list.size > 0) {
			// Iterate forward, re-reading the size since acting may change the list.
			for(int i = 0; i < list.size; i++) {
				// Get the current item.
				final Action action = list.get(i);
				
				// Returning true here means this action has completed.
				if(action.act(delta) && i < list.size) {
					// Did this element keep its index?
					final int index = list.get(i) == action ? i : list.indexOf(action, true);
					// An index of -1 means the action already left the list while acting, so it is
					// not removed twice.
					if(index != -1) {
						list.removeIndex(index);
						action.setActor(null);
						// Step back one element so this loop doesn't skip an element.
						i--;
					}
				}
			}
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draw the background.
		drawBackground(batch, parentAlpha);
		
		// Continue drawing.
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * Sets the background of this {@link app.ui.widget.ActionActor}.
	 * @param region the {@link TextureRegion} that represents the background.
	 */
	public final void setBackground(TextureRegion region) {
		// Only the node's sprite is kept, wrapped in a SpriteDrawer and drawn by drawBackground. A
		// null node leaves no background.
		if(background != null) background.removeFromParent();
		final SpriteNode node = createSprite(region);
		SpriteDrawer drawer;
		if(node == null) {
			drawer = null;
		} else {
			node.removeFromParent();
			drawer = new SpriteDrawer(this, node.sprite);
		}
		background = drawer;
	}
	
	
	/**
	 * Attaches the specified {@link Action} to this {@link ActionActor} object.
	 * @param action the {@link Action} object to attach.
	 * @return a boolean reflecting the status of this operation.
	 */
	public final boolean addAction(Action action) {
		// An action belongs to one actor at a time, so null or already-attached actions return
		// false.
		if(action == null || action.getActor() != null) return false;
		action.setActor(this);
		actions.add(action);
		return true;
	}
	
	protected final void drawBackground(Batch batch, float parentAlpha) {
		if(background != null) background.draw(batch, parentAlpha);
	}
}
