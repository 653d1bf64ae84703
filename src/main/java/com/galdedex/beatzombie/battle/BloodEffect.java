package com.galdedex.beatzombie.battle;

import b.a.a.a.a.k;
import game.scene.d_2;
import app.ui.widget.j;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.util.TextureLoader;

public final class BloodEffect extends d_2 {
    private GameScreen screen;
    /**
     * Loaded once per BloodEffect; every actor that show builds shares this texture through its
     * own region.
     */
    private Texture bloodTexture = TextureLoader.loadTexture("ui/other/gblood.png");

    public BloodEffect(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Builds a new actor on every call, so repeated calls stack separate effects.
     */
    public final void show(Zombie zombie) {
        j bloodActor = new j(new TextureRegion(bloodTexture));
        bloodActor.e(0.7f);
        bloodActor.a(zombie.j(), zombie.k());
        bloodActor.d(0.5f, 0.5f);
        bloodActor.b(false);
        bloodActor.c(0);
        bloodActor.a(k.a(k.a(7.0f),
                k.a()));

        b(bloodActor);
    }
}
