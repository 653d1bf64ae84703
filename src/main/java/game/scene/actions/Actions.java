package game.scene.actions;

import com.badlogic.gdx.math.Interpolation;

/** Factories for the actions the game uses. */
public final class Actions
{
    /** Seconds of a scaleTo without a time, of the pop-in and of a blink. */
    private static final float SCALE_TIME = 0.5f, BLINK_TIME = 1.2f;

    private Actions()
    {
    }

    public static SequenceAction sequence(Action... actions)
    {
        SequenceAction sequence = Tween.obtain(SequenceAction.class);
        for (Action action : actions)
            sequence.addAction(action);
        return sequence;
    }

    public static ParallelAction parallel(Action... actions)
    {
        ParallelAction parallel = Tween.obtain(ParallelAction.class);
        for (Action action : actions)
            parallel.addAction(action);
        return parallel;
    }

    public static DelayAction delay(float seconds)
    {
        DelayAction action = Tween.obtain(DelayAction.class);
        action.duration = seconds;
        return action;
    }

    public static MoveToAction moveTo(float x, float y, float seconds)
    {
        MoveToAction action = Tween.obtain(MoveToAction.class);
        action.endX = x;
        action.endY = y;
        action.duration = seconds;
        return action;
    }

    /** Fades the actor's alpha to 0. */
    public static AlphaAction fadeOut(float seconds)
    {
        AlphaAction action = Tween.obtain(AlphaAction.class);
        action.end = 0;
        action.duration = seconds;
        return action;
    }

    public static RemoveActorAction removeActor()
    {
        return Tween.obtain(RemoveActorAction.class);
    }

    public static RunnableAction run(Runnable runnable)
    {
        RunnableAction action = Tween.obtain(RunnableAction.class);
        action.runnable = runnable;
        return action;
    }

    public static ScaleToAction scaleTo(float x, float y)
    {
        ScaleToAction action = Tween.obtain(ScaleToAction.class);
        action.endX = x;
        action.endY = y;
        action.duration = SCALE_TIME;
        return action;
    }

    /** Grows the actor from nothing to its full size, eased by the interpolation. */
    public static ScaleToAction popIn(Interpolation interpolation)
    {
        ScaleToAction action = scaleTo(1, 1);
        action.fixedStart = true;
        action.startX = action.startY = 0;
        action.interpolation = interpolation;
        return action;
    }

    /** Shows and hides the actor a few times, then leaves it hidden. */
    public static BlinkAction blink()
    {
        BlinkAction action = Tween.obtain(BlinkAction.class);
        action.duration = BLINK_TIME;
        return action;
    }
}
