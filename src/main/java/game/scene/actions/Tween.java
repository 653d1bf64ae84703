package game.scene.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pools;

/** Passes a value running from one number to another to a FloatCallback over a time. */
public class Tween extends TemporalAction
{
    private float from, to;
    private FloatCallback callback;

    /** Returns an action of the given type from libGDX's pools. */
    public static <T> T obtain(Class<T> type)
    {
        return Pools.obtain(type);
    }

    public static Tween create(float from, float to, float seconds, FloatCallback callback, Interpolation interpolation)
    {
        Tween tween = obtain(Tween.class);
        tween.from = from;
        tween.to = to;
        tween.duration = seconds;
        tween.callback = callback;
        tween.interpolation = interpolation;
        return tween;
    }

    @Override
    protected void update(float percent)
    {
        callback.setPosition(from + (to - from) * percent);
    }
}
