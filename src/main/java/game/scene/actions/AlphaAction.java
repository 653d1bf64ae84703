package game.scene.actions;

/** Fades the actor's alpha from its current value to a target. */
public class AlphaAction extends TemporalAction
{
    float end;
    private float start;

    @Override
    protected void begin()
    {
        start = actor.getColorA();
    }

    @Override
    protected void update(float percent)
    {
        actor.setColorA(start + (end - start) * percent);
    }
}
