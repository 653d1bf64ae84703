/*
 * Draws one animated eye on the level panel as a clickable actor. Each eye builds a Spriter Player
 * from the level screen's shared skeleton data and picks the open or closed animation from its
 * unlocked flag. It draws with its own SpriteBatch through a renderer fed by the screen's sprite
 * loader. Its clicks go to the level screen's listener, which reads isUnlocked and getIndex.
 */
package com.galdedex.beatzombie.screen;

import com.animation.skeletal.SpriteRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Player;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import game.scene.Actor;
import game.scene.Stage;

final class EyeButton extends Actor {
    final LevelScreen screen;
    private final Player animation;
    private Drawer<?> renderer;
    private SpriteBatch batch;
    private final ShapeRenderer shapes = new ShapeRenderer();
    private boolean unlocked;
    private int index;

    EyeButton(LevelScreen screen, boolean unlocked, int index, float x, float y) {
        this.screen = screen;
        this.index = index;
        this.unlocked = unlocked;
        animation = new Player(screen.skeleton.getEntity(0));
        this.batch = new SpriteBatch();
        renderer = new SpriteRenderer(screen.spriteLoader, this.batch, shapes);

        if(unlocked){
            animation.setAnimation("open");
        }else{
            animation.setAnimation("biyan");
        }
        setPosition(x,y);
        animation.setPosition(x,y);
        // A random start time between 100 and 1000 keeps the nine eyes from moving in step.
        animation.setTime(MathUtils.random(100,1000));
        animation.speed = 5;
        addListener(screen.listener);
    }

    @Override
    public void draw(Batch parentBatch, float parentAlpha) {
        // Ending the parent batch flushes what it has queued before this batch draws. It is begun
        // again at the end because the caller expects it to be drawing on return.
        parentBatch.end();

        batch.setProjectionMatrix(getStage().getCamera().combined);
        batch.begin();
        animation.update();
        // The player follows the actor's current position every frame, so moving the actor moves
        // the drawing; the actor's size plays no part.
        animation.setPosition(getX(),getY());
        renderer.draw(animation);
        batch.end();
        parentBatch.begin();
    }

    /** Leaving the stage, when the level panel closes, frees the eye's own batch and shape renderer. */
    @Override
    protected void setStage(Stage stage) {
        // Only removal from a stage frees the resources; being added passes a non-null stage and
        // keeps them.
        if (stage == null && getStage() != null) {
            batch.dispose();
            shapes.dispose();
        }
        super.setStage(stage);
    }

    public boolean isUnlocked() {return unlocked;}
    public int getIndex() {return index;}
}
