package game.scene.listeners;

import game.scene.events.Event;
import game.scene.events.InputEvent;

import com.badlogic.gdx.math.Vector2;

/**
 * Passes touches to touchDown, touchDragged and touchUp in the listener actor's coordinates. The
 * drag and release of a touch arrive only when touchDown returned true.
 */
public class InputAdapter implements EventListener
{
    @Override
    public boolean handle(Event e)
    {
        if (!(e instanceof InputEvent))
            return false;
        InputEvent event = (InputEvent) e;
        Vector2 local = InputListener.toLocal(event);
        switch (event.getType())
        {
            case touchDown:
                return touchDown(local.x, local.y, event.getPointer(), event.getButton());
            case touchDragged:
                touchDragged(event, local.x, local.y, event.getPointer());
                return true;
            case touchUp:
                touchUp(event, local.x, local.y, event.getPointer(), event.getButton());
                return true;
            default:
                return false;
        }
    }

    /** Returns true to take the touch. */
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer)
    {
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
    }
}
