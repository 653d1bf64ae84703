package game.scene.actions;

/** Receives each value of a Tween. */
public interface FloatCallback
{
    void setPosition(float position);
}
