package game.scene.actions;

/** Moves the actor from where it is to a point. */
public class MoveToAction extends TemporalAction
{
    float endX, endY;
    private float startX, startY;

    @Override
    protected void begin()
    {
        startX = actor.getX();
        startY = actor.getY();
    }

    @Override
    protected void update(float percent)
    {
        actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
