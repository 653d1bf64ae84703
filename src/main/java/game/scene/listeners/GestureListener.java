package game.scene.listeners;

import game.scene.events.Event;
import game.scene.events.InputEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Turns one touch into scrolling: stopScroll when it goes down, scrollBy with each drag's delta in
 * the listener actor's coordinates, fling with the drag velocity (units per second) when it is
 * released while still moving, then onRelease.
 */
public abstract class GestureListener implements EventListener
{
    /** A release this soon after the last drag, in seconds, still counts as a moving finger. */
    private static final float FLING_DELAY = 0.1f;

    private int pointer = -1;
    private float lastX, lastY, velocityX, velocityY;
    private long lastTime;

    @Override
    public boolean handle(Event e)
    {
        if (!(e instanceof InputEvent))
            return false;
        InputEvent event = (InputEvent) e;
        Vector2 local = InputListener.toLocal(event);
        long now = TimeUtils.nanoTime();
        switch (event.getType())
        {
            case touchDown:
                pointer = event.getPointer();
                lastX = local.x;
                lastY = local.y;
                lastTime = now;
                velocityX = velocityY = 0;
                stopScroll(pointer);
                return true;
            case touchDragged:
                if (event.getPointer() != pointer)
                    return false;
                float deltaX = local.x - lastX, deltaY = local.y - lastY;
                float seconds = Math.max(now - lastTime, 1) / 1e9f;
                velocityX = deltaX / seconds;
                velocityY = deltaY / seconds;
                lastX = local.x;
                lastY = local.y;
                lastTime = now;
                scrollBy(deltaX, deltaY);
                return true;
            case touchUp:
                if (event.getPointer() != pointer)
                    return false;
                pointer = -1;
                if ((now - lastTime) / 1e9f < FLING_DELAY && (velocityX != 0 || velocityY != 0))
                    fling(event, velocityX, velocityY);
                onRelease(event.getPointer());
                return true;
            default:
                return false;
        }
    }

    public abstract void scrollBy(float deltaX, float deltaY);

    public abstract void stopScroll(int pointer);

    public abstract void fling(InputEvent event, float velocityX, float velocityY);

    public abstract void onRelease(int pointer);
}
