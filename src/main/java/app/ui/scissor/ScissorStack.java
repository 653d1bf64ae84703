/*
 * Keeps a static stack of clip rectangles in screen pixels and mirrors its top into the GL scissor
 * box. pushScissor rounds and normalizes a rectangle, intersects it with the current top, pushes
 * it, and enables the scissor test when the stack was empty. popScissor restores the box of the
 * new top, or disables the test once the stack is empty. Each push that returned true must be
 * matched by exactly one pop.
 */
package app.ui.scissor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public final class ScissorStack {
	private static final Array<Rectangle> clipStack = new Array<Rectangle>();
	private static final Vector3 scratchVector = new Vector3();
	private static final Rectangle scratchRect = new Rectangle();

	public static Rectangle popScissor () {
		// The returned rectangle is the same object the caller pushed, already rounded and
		// intersected.
		Rectangle clip = clipStack.pop();
		if (clipStack.size == 0) {
			Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
		}
		else {
			Rectangle peek = clipStack.peek();
			Gdx.gl.glScissor((int)peek.x, (int) peek.y, (int)peek.width, (int)peek.height);
		}
		return clip;
	}

	/** Rounds and normalizes the rectangle, intersects it with the current top of the stack and pushes the result.
	 * @return false if the resulting area is empty and nothing was pushed. */
	public static boolean pushScissor (Rectangle scissor) {
		// The caller's rectangle is changed in place and then stored on the stack, so it must not
		// be reused while pushed.
		scissor.x = Math.round(scissor.x);
		scissor.y = Math.round(scissor.y);
		scissor.width = Math.round(scissor.width);
		scissor.height = Math.round(scissor.height);	
		
		// A negative extent is flipped, e.g. x 10, width -4 becomes x 6, width 4.
		if(scissor.width < 0){
			scissor.width = -scissor.width;
			scissor.x -= scissor.width;
		}
		if(scissor.height < 0){
			scissor.height = -scissor.height;
			scissor.y -= scissor.height;
		}
		
		if (clipStack.size == 0) {
			if (scissor.width < 1 || scissor.height < 1){
				return false;
			}			
			Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);

		}
		else {
			// merge scissors
			Rectangle parent = clipStack.get(clipStack.size - 1);
			// For example, parent x 0 to 100 and scissor x 80 to 150 give minx 80 and maxx 100, a
			// width of 20. An overlap under one pixel pushes nothing.
			float minx = Math.max(parent.x, scissor.x);
			float maxx = Math.min(parent.x + parent.width, scissor.x + scissor.width);
			if (maxx - minx < 1f) return false;

			float miny = Math.max(parent.y, scissor.y);
			float maxy = Math.min(parent.y + parent.height, scissor.y + scissor.height);
			if (maxy - miny < 1f) return false;
			scissor.x = minx;
			scissor.y = miny;
			scissor.width = maxx - minx;
			scissor.height = Math.max(1, maxy - miny);
		}
		clipStack.add(scissor);
		Gdx.gl.glScissor((int)scissor.x, (int)scissor.y, (int)scissor.width, (int)scissor.height);
		return true;
	}
}
