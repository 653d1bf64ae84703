package game.scene.actions;

/** Scales the actor from its scale, or from a given start, to a scale. */
public class ScaleToAction extends TemporalAction
{
    float endX, endY;
    float startX, startY;
    boolean fixedStart;

    @Override
    protected void begin()
    {
        if (!fixedStart)
        {
            startX = actor.getScaleX();
            startY = actor.getScaleY();
        }
    }

    @Override
    protected void update(float percent)
    {
        actor.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
