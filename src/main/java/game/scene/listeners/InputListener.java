package game.scene.listeners;

import game.scene.events.Event;
import game.scene.events.EventType;
import game.scene.events.InputEvent;

import com.badlogic.gdx.math.Vector2;

/**
 * Takes every touch that goes down on its actor, so the stage sends it that touch's release;
 * touchUp gets the release point in the listener actor's coordinates.
 */
public abstract class InputListener implements EventListener
{
    private static final Vector2 point = new Vector2();

    /** Converts the event's stage point to the listener actor's coordinates. */
    static Vector2 toLocal(InputEvent event)
    {
        return event.getListenerActor().stageToLocal(point.set(event.getStageX(), event.getStageY()));
    }

    @Override
    public boolean handle(Event e)
    {
        if (!(e instanceof InputEvent))
            return false;
        InputEvent event = (InputEvent) e;
        if (event.getType() == EventType.touchDown)
            return true;
        if (event.getType() != EventType.touchUp)
            return false;
        Vector2 local = toLocal(event);
        touchUp(event, local.x, local.y);
        return true;
    }

    public void touchUp(InputEvent event, float x, float y)
    {
    }
}
