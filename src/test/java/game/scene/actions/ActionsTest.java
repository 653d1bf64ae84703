/*
 * Drives an actor through a sequence action in fixed 0.125 s steps of its parent's act, checking
 * its position and its parent after each phase: a half-second delay, a one-second move to (100,
 * 50), then removal.
 */
package game.scene.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.scene.Actor;
import game.scene.Parent;
import org.junit.Test;

/** A zombie's path: wait, walk to a point, then leave the field. */
public class ActionsTest
{
    @Test
    public void sequenceWaitsMovesAndRemovesTheActor()
    {
        Parent parent = new Parent();
        Actor actor = new Actor();
        parent.addActor(actor);
        actor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(100, 50, 1f), Actions.removeActor()));

        for (int i = 0; i < 4; i++)
            parent.act(0.125f);
        assertEquals(0, actor.getX(), 0.001f);

        // Four more steps cover half of the one-second move, so the actor sits halfway from (0, 0)
        // to (100, 50).
        for (int i = 0; i < 4; i++)
            parent.act(0.125f);
        assertEquals(50, actor.getX(), 0.001f);
        assertEquals(25, actor.getY(), 0.001f);
        assertSame(parent, actor.getParent());

        for (int i = 0; i < 4; i++)
            parent.act(0.125f);
        assertEquals(100, actor.getX(), 0.001f);
        assertEquals(50, actor.getY(), 0.001f);
        assertTrue(parent.containsChild(actor));

        // The move ended exactly on the previous step, so this step runs removeActor, and the
        // finished sequence leaves no action behind.
        parent.act(0.125f);
        assertFalse(parent.containsChild(actor));
        assertNull(actor.getParent());
        assertEquals(0, actor.getActions().size);
    }
}
