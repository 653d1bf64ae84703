package game.scene.actions;

import com.badlogic.gdx.math.Interpolation;

/** An action that runs for a fixed time, passing update the share of it done (eased if set). */
public abstract class TemporalAction extends Action
{
    float duration;
    Interpolation interpolation;
    private float time;
    private boolean began, complete;

    @Override
    public boolean act(float delta)
    {
        if (complete)
            return true;
        if (!began)
        {
            began = true;
            begin();
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.apply(percent));
        if (complete)
            end();
        return complete;
    }

    /** Called before the first update, where the action reads its start values. */
    protected void begin()
    {
    }

    protected abstract void update(float percent);

    protected void end()
    {
    }

    @Override
    public void restart()
    {
        time = 0;
        began = false;
        complete = false;
    }
}
