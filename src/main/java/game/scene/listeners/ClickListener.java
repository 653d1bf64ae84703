/*
 * Records the pointer that goes down on the listener actor; on that pointer's release it hit-tests
 * the release point in the actor's coordinates and calls clicked only when the hit is the actor or
 * one of its descendants. A release by another pointer is declined.
 */
package game.scene.listeners;

import game.scene.Actor;
import game.scene.events.Event;
import game.scene.events.EventType;
import game.scene.events.InputEvent;

import com.badlogic.gdx.math.Vector2;

/** Calls clicked when a touch that went down on the listener actor comes up over it. */
public abstract class ClickListener implements EventListener
{
    /**
     * -1 means no touch is pressed, so no release matches until a touchDown arrives.
     */
    private int pressedPointer = -1;

    @Override
    public boolean handle(Event e)
    {
        if (!(e instanceof InputEvent))
            return false;
        InputEvent event = (InputEvent) e;
        switch (event.getType())
        {
            case touchDown:
                pressedPointer = event.getPointer();
                return true;
            case touchUp:
                if (pressedPointer != event.getPointer())
                    return false;
                pressedPointer = -1;
                Actor actor = event.getListenerActor();
                Vector2 local = InputListener.toLocal(event);
                Actor hit = actor.hit(local.x, local.y, true);
                if (hit != null && hit.isDescendantOf(actor))
                    clicked(event, local.x, local.y);
                return true;
            default:
                return false;
        }
    }

    public abstract void clicked(InputEvent event, float x, float y);
}
