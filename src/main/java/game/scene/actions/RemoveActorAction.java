/*
 * Removes the actor on the first act only and finishes at once; restart clears the flag so it can
 * remove again.
 */
package game.scene.actions;

/** Takes the actor out of its parent. */
public class RemoveActorAction extends Action
{
    private boolean removed;

    @Override
    public boolean act(float delta)
    {
        if (!removed)
        {
            removed = true;
            actor.remove();
        }
        return true;
    }

    @Override
    public void restart()
    {
        removed = false;
    }
}
