package game.scene.actions;

/** Waits a number of seconds. */
public class DelayAction extends TemporalAction
{
    @Override
    protected void update(float percent)
    {
    }
}
