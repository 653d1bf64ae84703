/*
 * Plays one touch or hit animation, chosen by TouchType from the owning TouchEffects, and removes
 * itself once that animation has finished. stateTime tracks real elapsed time, while animTime
 * drives the frame and can pause. When a target zombie is set, the actor follows it 60 units above
 * its position each frame.
 */
package com.galdedex.beatzombie.battle;

import game.scene.Actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class TouchAnimation extends Actor {
    final TouchEffects owner;
    private TouchType type;
    private Zombie target;
    private float stateTime;
    private float animTime;

    public TouchAnimation(TouchEffects owner) {
        this.owner = owner;
    }

    /**
     * Maps the type to the matching shared animation held by the owner. Note that zomfire uses
     * fireAnimation, while hot uses hotAnimation.
     */
    private Animation selectAnimation() {
        switch (type) {
            case none:
                return owner.nullAnimation;
            case strong:
                return owner.strongAnimation;
            case hot:
                return owner.hotAnimation;
            case cool:
                return owner.coolAnimation;
            case flash:
                return owner.flashAnimation;

            case zomblood:
                return owner.zomBloodAnimation;
            case zombloodboom:
                return owner.zomBloodBoomAnimation;
            case zomfire:
                return owner.fireAnimation;
            case zomcool:
                return owner.zomCoolAnimation;
            case zomflash:
                return owner.zomFlashAnimation;
        }

        return null;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        stateTime += delta;

        // zomcool holds its frame between 0.3s and 2.3s
        if (!(selectAnimation() == owner.zomCoolAnimation && 2.3 >= stateTime && 0.3 <= stateTime))
            animTime += delta;

        if (target != null) {
            setPosition(target.getX(), target.getY() + 60.0f);
        }

        // In NORMAL mode the animation finishes once animTime reaches frame count × 0.075 s; for
        // example, 8 frames finish at 0.6 s.
        if (selectAnimation().isAnimationFinished(animTime)) {
            target = null;
            remove();
        }
    }

    @Override
    public final void draw(Batch batch, float delta) {
        Animation animation = selectAnimation();

        TextureRegion frame = (TextureRegion) animation.getKeyFrame(animTime);

        int fw = frame.getRegionWidth();
        int fh = frame.getRegionHeight();
        // The offset is also the draw origin, so scaling and rotation pivot on the point placed at
        // getX(), getY(). A factor of 0.5 on a 128-pixel frame gives 64.
        float fx = fw * getOriginXRatio();
        float fy = fh * getOriginYRatio();

        batch.setPackedColor(getPackedColor());
        batch.draw(frame, getX() - fx, getY() - fy, fx, fy, fw, fh, getScaleX(), getScaleY(), getRotation());
    }

    public final void setType(TouchType type) {
        // Both clocks are reset, so setting a type always starts the animation from its first
        // frame.
        this.type = type;
        animTime = 0f;
        stateTime = 0;
    }

    public final void setTarget(Zombie target) {
        this.target = target;
    }
}
