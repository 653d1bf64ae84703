/*
 * Reuses the parallel child list but steps only the child at index, moving to the next once it
 * finishes; an empty sequence is done at once.
 */
package game.scene.actions;

/** Runs its actions one after another. */
public class SequenceAction extends ParallelAction
{
    private int index;

    @Override
    public boolean act(float delta)
    {
        if (index < actions.size && actions.get(index).act(delta))
            index++;
        return index >= actions.size;
    }

    @Override
    public void restart()
    {
        super.restart();
        index = 0;
    }
}
