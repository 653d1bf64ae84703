/*
 * Steps every child on each act call, even children already done, and reports done only when none
 * returned false in that call; restart and setActor are passed to each child, so all children
 * share the group's actor and start over together.
 */
package game.scene.actions;

import game.scene.Actor;

import com.badlogic.gdx.utils.Array;

/** Runs its actions together; done when all are done. */
public class ParallelAction extends Action
{
    final Array<Action> actions = new Array<Action>(4);

    public void addAction(Action action)
    {
        actions.add(action);
        // The group may have no actor yet, so this can pass null; a later setActor on the group
        // passes the real actor down.
        action.setActor(actor);
    }

    @Override
    public boolean act(float delta)
    {
        boolean complete = true;
        for (int i = 0; i < actions.size; i++)
        {
            if (!actions.get(i).act(delta))
                complete = false;
        }
        return complete;
    }

    @Override
    public void restart()
    {
        for (int i = 0; i < actions.size; i++)
            actions.get(i).restart();
    }

    @Override
    public void setActor(Actor actor)
    {
        super.setActor(actor);
        for (int i = 0; i < actions.size; i++)
            actions.get(i).setActor(actor);
    }
}
