/*
 * Feeds hand-built input events straight into a click listener and a gesture listener, checking
 * which callbacks fire and with what values. Each event targets one button inside a panel, so the
 * listeners turn stage coordinates into the button's own. Callbacks append to the shared calls
 * list in order, and the gesture test sleeps between events to make the release fast or slow.
 */
package game.scene.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.scene.Actor;
import game.scene.Parent;
import game.scene.events.EventType;
import game.scene.events.InputEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * Touches reach the listeners as the Stage sends them (target and listener actor set), and arrive in
 * the coordinates of a button whose corner is at (100, 200) in a panel.
 */
public class ListenersTest
{
    private final List<String> calls = new ArrayList<>();
    private final Actor button = new Actor();

    /**
     * With origin (0, 0) and no rotation or scale set, local coordinates are stage coordinates
     * minus the corner (100, 200).
     */
    public ListenersTest()
    {
        Parent panel = new Parent();
        panel.addActor(button);
        button.setPosition(100, 200);
        button.setSize(50, 50);
        button.setOrigin(0, 0);
    }

    /**
     * Fills in the event the way a Stage would, with the button as both target and listener actor,
     * and returns whether the listener handled it.
     */
    private boolean send(EventListener listener, EventType type, float stageX, float stageY)
    {
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStageX(stageX);
        event.setStageY(stageY);
        event.setTarget(button);
        event.setListenerActor(button);
        return listener.handle(event);
    }

    @Test
    public void clickFiresOnlyWhenTheTouchComesUpOverTheActor()
    {
        ClickListener listener = new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                calls.add("clicked " + x + "," + y + " " + (event.getTarget() == button));
            }
        };
        // touchDown answers true to claim the touch; the touchUp at stage (120, 230) is local (20,
        // 30), inside the 50 by 50 button, so it clicks.
        assertTrue(send(listener, EventType.touchDown, 110, 210));
        send(listener, EventType.touchUp, 120, 230);
        send(listener, EventType.touchDown, 110, 210);
        // Local (200, 30) lies outside the button, so this touch ends without a click.
        send(listener, EventType.touchUp, 300, 230);
        assertEquals(List.of("clicked 20.0,30.0 true"), calls);
    }

    @Test
    public void dragScrollsAndAQuickReleaseFlings() throws InterruptedException
    {
        final float[] velocity = new float[2];
        GestureListener listener = new GestureListener()
        {
            @Override
            public void scrollBy(float deltaX, float deltaY)
            {
                calls.add("scrollBy " + deltaX + "," + deltaY);
            }

            @Override
            public void stopScroll(int pointer)
            {
                calls.add("stopScroll");
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY)
            {
                calls.add("fling");
                velocity[0] = velocityX;
                velocity[1] = velocityY;
            }

            @Override
            public void onRelease(int pointer)
            {
                calls.add("onRelease");
            }
        };
        // The touchDown itself logs stopScroll before any drag arrives.
        assertTrue(send(listener, EventType.touchDown, 110, 210));
        // Each drag reports its move from the previous point: (20, -10), then (30, -10).
        send(listener, EventType.touchDragged, 130, 200);
        Thread.sleep(20);
        send(listener, EventType.touchDragged, 160, 190);
        send(listener, EventType.touchUp, 160, 190);
        assertEquals(List.of("stopScroll", "scrollBy 20.0,-10.0", "scrollBy 30.0,-10.0", "fling", "onRelease"), calls);
        // The last drag moved (30, -10) in at least 20 ms.
        assertTrue(velocity[0] > 0 && velocity[0] <= 30 / 0.02f);
        // The fling keeps the last drag's direction, so Y is minus a third of X.
        assertEquals(-velocity[0] / 3, velocity[1], 0.01f);

        calls.clear();
        send(listener, EventType.touchDown, 110, 210);
        send(listener, EventType.touchDragged, 130, 210);
        // A long pause before release makes the touch too slow to fling, so only onRelease follows
        // the drag.
        Thread.sleep(150);
        send(listener, EventType.touchUp, 130, 210);
        assertEquals(List.of("stopScroll", "scrollBy 20.0,0.0", "onRelease"), calls);
    }
}
