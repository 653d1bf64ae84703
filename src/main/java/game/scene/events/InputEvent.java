/*
 * Adds the touch kind, the point in stage coordinates, the pointer and the button to the base
 * event; listeners read them and convert the stage point to their own actor's coordinates before
 * use.
 */
package game.scene.events;

/** A touch event with its type, stage coordinates, pointer and button. */
public class InputEvent extends Event
{
    private EventType type;
    private float stageX;
    private float stageY;
    private int pointer;
    private int button;

    /**
     * Clears the touch fields as well as the base state, so a reused event keeps nothing of its
     * last touch; type is null until set again, and the listeners switch on it, so it must be set
     * before firing.
     */
    @Override
    public void reset()
    {
        super.reset();
        this.type = null;
        this.stageX = 0;
        this.stageY = 0;
        this.pointer = 0;
        this.button = 0;
    }

    public EventType getType()
    {
        return this.type;
    }

    public void setType(EventType type)
    {
        this.type = type;
    }

    public float getStageX()
    {
        return this.stageX;
    }

    public void setStageX(float stageX)
    {
        this.stageX = stageX;
    }

    public float getStageY()
    {
        return this.stageY;
    }

    public void setStageY(float stageY)
    {
        this.stageY = stageY;
    }

    public int getPointer()
    {
        return this.pointer;
    }

    public void setPointer(int pointer)
    {
        this.pointer = pointer;
    }

    public int getButton()
    {
        return this.button;
    }

    public void setButton(int button)
    {
        this.button = button;
    }
}
