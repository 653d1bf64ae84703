/*
 * Shows its children as a row of pages, each as wide and tall as the list, that a pan gesture
 * scrolls sideways. The listener and its tween callback change scrollOffset and clear laidOut. The
 * next draw then repositions every child once before drawing.
 */
package app.ui.widget;

import game.scene.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.SnapshotArray;

public final class HorizontalList extends ActionActor implements Refreshable {
	boolean elastic;
	boolean laidOut;
	float scrollOffset;
	
	private final HorizontalListListener panListener = new HorizontalListListener(this);
	private SnapshotArray<Actor> itemList = getChildren();
	
	public HorizontalList() {
		addListener(panListener);
	}
	
	@Override
	protected final void reset() {
		super.reset();
		
		// Re-attach the listener.
		addListener(panListener);
	}
	
	@Override
	public final void refresh() {
		laidOut = false;
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// If the layout isn't fresh.
		if(!laidOut) {
			// Mark the layout as fresh.
			laidOut = true;
			
			// Cache some repeated data.
			final float width = getWidth();
			final float height = getHeight();
			final float originX = getOriginX();
			final float originY = getOriginY();
			final float scrollOffset = this.scrollOffset;
			
			// Iterate through the children.
			final Actor[] items = itemList.items;
			for(int i = 0, j = itemList.size; i < j; i++) {
				final Actor actor = items[i];
				actor.setSize(width, height);
				// Child i sits i widths to the right, shifted by the scroll offset; width 200 and
				// scrollOffset -250 put child 1 at x -50 plus the origin terms.
				actor.setPosition((-originX + actor.getOriginX()) + (i * width) + scrollOffset, -originY + actor.getOriginY());
			}
		}
		
		super.draw(batch, parentAlpha);
	}
}
