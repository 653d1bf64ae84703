/*
 * Loads ten texture atlases and builds one non-looping animation from each, at 0.075 s per frame,
 * for TouchAnimation to select by type. playAt places an effect at a fixed point. playOn attaches
 * the effect to a zombie so that it follows it 60 units up, and freezes the zombie for the plain
 * cool type.
 */
package com.galdedex.beatzombie.battle;

import game.scene.Parent;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.galdedex.beatzombie.screens.GameScreen;

public final class TouchEffects extends Parent {
    /**
     * Package-private so that TouchAnimation can read them directly. Every effect actor shares
     * these instances.
     */
    Animation nullAnimation;
    Animation strongAnimation;
    Animation hotAnimation;
    Animation coolAnimation;
    Animation flashAnimation;
    Animation zomBloodAnimation;
    Animation zomBloodBoomAnimation;
    Animation fireAnimation;
    Animation zomCoolAnimation;
    Animation zomFlashAnimation;
    /**
     * The atlases stay as fields because the animations draw regions held by them.
     */
    private final TextureAtlas nullAtlas = new TextureAtlas("effect/touch/null.txt");
    private final TextureAtlas strongAtlas = new TextureAtlas("effect/touch/strong.txt");
    private final TextureAtlas hotAtlas = new TextureAtlas("effect/touch/hot.txt");
    private final TextureAtlas coolAtlas = new TextureAtlas("effect/touch/cool.txt");
    private final TextureAtlas flashAtlas = new TextureAtlas("effect/touch/flash.txt");

    private final TextureAtlas zomBloodAtlas = new TextureAtlas("effect/zomtouch/zomblood.txt");
    private final TextureAtlas zomBloodBoomAtlas = new TextureAtlas("effect/zomtouch/zombloodboom.txt");
    private final TextureAtlas fireAtlas = new TextureAtlas("effect/zomtouch/fire.txt");
    private final TextureAtlas zomCoolAtlas = new TextureAtlas("effect/zomtouch/zomcool.txt");
    private final TextureAtlas zomFlashAtlas = new TextureAtlas("effect/zomtouch/zomflash.txt");

    private GameScreen screen;

    public TouchEffects(GameScreen screen) {
        this.screen = screen;

        // Region names match the atlas file names; findRegions collects each region with that name
        // as one frame of the animation.
        nullAnimation = new Animation(0.075f, nullAtlas.findRegions("null"), Animation.PlayMode.NORMAL);
        strongAnimation = new Animation(0.075f, strongAtlas.findRegions("strong"), Animation.PlayMode.NORMAL);
        hotAnimation = new Animation(0.075f, hotAtlas.findRegions("hot"), Animation.PlayMode.NORMAL);
        coolAnimation = new Animation(0.075f, coolAtlas.findRegions("cool"), Animation.PlayMode.NORMAL);
        flashAnimation = new Animation(0.075f, flashAtlas.findRegions("flash"), Animation.PlayMode.NORMAL);

        zomBloodAnimation = new Animation(0.075f, zomBloodAtlas.findRegions("zomblood"), Animation.PlayMode.NORMAL);
        zomBloodBoomAnimation = new Animation(0.075f, zomBloodBoomAtlas.findRegions("zombloodboom"), Animation.PlayMode.NORMAL);
        fireAnimation = new Animation(0.075f, fireAtlas.findRegions("fire"), Animation.PlayMode.NORMAL);
        zomCoolAnimation = new Animation(0.075f, zomCoolAtlas.findRegions("zomcool"), Animation.PlayMode.NORMAL);
        zomFlashAnimation = new Animation(0.075f, zomFlashAtlas.findRegions("zomflash"), Animation.PlayMode.NORMAL);

        // The group itself is not touchable, so effects never take input from the touches that
        // create them.
        setTouchable(false);
    }

    public final void playAt(TouchType type, float x, float y) {
        // Each call builds a fresh actor, so overlapping touches each play their own copy.
        TouchAnimation touchAnimation = new TouchAnimation(this);
        touchAnimation.setPosition(x, y);
        touchAnimation.setType(type);
        addActor(touchAnimation);
    }

    public final void playOn(TouchType type, Zombie zombie) {
        TouchAnimation touchAnimation = new TouchAnimation(this);
        // Placed at once at the same 60-unit lift that TouchAnimation.act keeps, so the first
        // frame already sits on the zombie.
        touchAnimation.setPosition(zombie.getX(), zombie.getY() + 60.0f);
        touchAnimation.setTarget(zombie);
        touchAnimation.setType(type);
        // Only the plain cool type freezes the zombie; zomcool and the other types do not.
        if (type == TouchType.cool) {
            zombie.freeze();
        }
        addActor(touchAnimation);
    }
}
