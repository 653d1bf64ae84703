package game.scene.actions;

import game.scene.Actor;

/** Something an actor does over frames; the actor drops it once act returns true. */
public abstract class Action
{
    protected Actor actor;

    /** Advances the action by delta seconds and returns true when it is done. */
    public abstract boolean act(float delta);

    /** Sets the action back to its start, so it can run again. */
    public void restart()
    {
    }

    /** Same as restart. */
    public void reset()
    {
        restart();
    }

    public Actor getActor()
    {
        return actor;
    }

    public void setActor(Actor actor)
    {
        this.actor = actor;
    }
}
