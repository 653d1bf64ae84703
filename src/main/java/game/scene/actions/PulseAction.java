/*
 * Wraps one action, steps it each frame and restarts it as soon as it finishes, so act never
 * returns true and the loop runs for as long as the actor keeps it.
 */
package game.scene.actions;

import game.scene.Actor;

/** Repeats its action for ever, restarting it each time it is done. */
public class PulseAction extends Action
{
    private Action action;

    public void setAction(Action action)
    {
        this.action = action;
        action.setActor(actor);
    }

    @Override
    public boolean act(float delta)
    {
        if (action.act(delta))
            action.restart();
        return false;
    }

    @Override
    public void restart()
    {
        action.restart();
    }

    @Override
    public void setActor(Actor actor)
    {
        super.setActor(actor);
        // The null check covers setActor being called before setAction.
        if (action != null)
            action.setActor(actor);
    }
}
