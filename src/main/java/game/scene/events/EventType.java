package game.scene.events;

/** The kinds of touch the stage fires as InputEvents. */
public enum EventType
{
    touchDown, touchUp, touchDragged
}
