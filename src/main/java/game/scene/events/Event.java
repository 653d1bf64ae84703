package game.scene.events;

import game.scene.Actor;
import game.scene.Stage;

/** An event fired at a target actor, passed through capture and bubble listeners. */
public class Event
{
    private Stage stage;
    private Actor target;
    private Actor listenerActor;
    private boolean capture;
    private boolean handled;
    private boolean stopped;
    private boolean cancelled;

    /** Marks the event handled; the stage then keeps it from going further. */
    public void handle()
    {
        this.handled = true;
    }

    /** Stops propagation to further actors. */
    public void stop()
    {
        this.stopped = true;
    }

    /** Cancels the event: it stops and counts as handled. */
    public void cancel()
    {
        this.cancelled = true;
        this.stopped = true;
        this.handled = true;
    }

    public void reset()
    {
        this.stage = null;
        this.target = null;
        this.listenerActor = null;
        this.capture = false;
        this.handled = false;
        this.stopped = false;
        this.cancelled = false;
    }

    public Stage getStage()
    {
        return this.stage;
    }

    public void setStage(Stage stage)
    {
        this.stage = stage;
    }

    public Actor getTarget()
    {
        return this.target;
    }

    public void setTarget(Actor target)
    {
        this.target = target;
    }

    public Actor getListenerActor()
    {
        return this.listenerActor;
    }

    public void setListenerActor(Actor listenerActor)
    {
        this.listenerActor = listenerActor;
    }

    public boolean isCapture()
    {
        return this.capture;
    }

    public void setCapture(boolean capture)
    {
        this.capture = capture;
    }

    public boolean isHandled()
    {
        return this.handled;
    }

    public boolean isStopped()
    {
        return this.stopped;
    }

    public boolean isCancelled()
    {
        return this.cancelled;
    }
}
