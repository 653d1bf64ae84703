package game.scene.actions;

/** Shows and hides the actor three times, then leaves it hidden. */
public class BlinkAction extends TemporalAction
{
    @Override
    protected void update(float percent)
    {
        actor.setVisible(percent < 1 && (int) (percent * 6) % 2 == 0);
    }
}
