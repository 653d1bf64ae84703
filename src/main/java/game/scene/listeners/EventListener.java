package game.scene.listeners;

import game.scene.events.Event;

/** Receives the events fired at or through the actor it is added to. */
public interface EventListener
{
    /** Returns true when the listener handled the event. */
    boolean handle(Event event);
}
