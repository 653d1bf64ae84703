/*
 * Runs the runnable on the first act only and finishes at once; restart clears the flag so a
 * repeated sequence runs it again.
 */
package game.scene.actions;

/** Runs a Runnable once. */
public class RunnableAction extends Action
{
    Runnable runnable;
    private boolean ran;

    @Override
    public boolean act(float delta)
    {
        if (!ran)
        {
            ran = true;
            runnable.run();
        }
        return true;
    }

    @Override
    public void restart()
    {
        ran = false;
    }
}
