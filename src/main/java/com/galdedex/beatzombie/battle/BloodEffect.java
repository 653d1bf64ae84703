/*
 * Leaves a 70%-opaque blood stain at a zombie's position, which fades over 7 seconds and then
 * removes itself. Each show call adds a new image, and all of them share the single texture loaded
 * here.
 */
package com.galdedex.beatzombie.battle;

import game.scene.actions.Actions;
import game.scene.Parent;
import app.ui.widget.ImageView;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.util.TextureLoader;

public final class BloodEffect extends Parent {
    private GameScreen screen;
    private Texture bloodTexture = TextureLoader.loadTexture("ui/other/gblood.png");

    public BloodEffect(GameScreen screen) {
        this.screen = screen;
    }

    public final void show(Zombie zombie) {
        ImageView bloodActor = new ImageView(new TextureRegion(bloodTexture));
        bloodActor.setColorA(0.7f);
        bloodActor.setPosition(zombie.getX(), zombie.getY());
        bloodActor.setOrigin(0.5f, 0.5f);
        bloodActor.setTouchable(false);
        bloodActor.setZIndex(0);
        bloodActor.addAction(Actions.sequence(Actions.fadeOut(7.0f),
                Actions.removeActor()));

        // Stains stay children of this group until each one's own removeActor action detaches it.
        addActor(bloodActor);
    }
}
