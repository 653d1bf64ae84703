package com.galdedex.beatzombie.battle;

import b.a.a.a.a.k;
import b.a.a.a.a.p;
import game.scene.d_2;
import app.ui.widget.j;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.util.TextureLoader;

/**
 * Reward pop-ups. The x10 ones also credit stored counts, while the x100 ones only show an actor
 * kept in a public field.
 */
public final class CoinEffects extends d_2 {
    private GameScreen screen;
    private Vector2 tmpPosition = new Vector2();

    private Texture cfcTexture = TextureLoader.loadTexture("ui/other/cfc.png");

    private Texture strong10Texture = TextureLoader.loadTexture("ui/other/strong10.png");
    private Texture fire10Texture = TextureLoader.loadTexture("ui/other/fire10.png");
    private Texture cool10Texture = TextureLoader.loadTexture("ui/other/cool10.png");
    private Texture flash10Texture = TextureLoader.loadTexture("ui/other/flash10.png");

    private Texture coin500Texture = TextureLoader.loadTexture("ui/other/coin500.png");

    private Texture strong100Texture = TextureLoader.loadTexture("ui/other/strong100.png");
    private Texture fire100Texture = TextureLoader.loadTexture("ui/other/fire100.png");
    private Texture cool100Texture = TextureLoader.loadTexture("ui/other/cool100.png");
    private Texture flash100Texture = TextureLoader.loadTexture("ui/other/flash100.png");

    public j coinActor;

    public j strongCoinActor;
    public j fireCoinActor;
    public j coolCoinActor;
    public j flashCoinActor;

    public CoinEffects(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * The count is credited and flushed when the pop-up starts, before its animation ends. A
     * missing key reads as 0, so the first reward stores 10.
     */
    public final void showStrong10(Zombie zombie) {
        j strongActor = new j(new TextureRegion(strong10Texture));
        strongActor.d(0.5f, 0.5f);
        strongActor.b(false);
        strongActor.a(zombie.j(), zombie.k());

        // The four x10 rewards differ only in texture, count key and the first number here: 140,
        // 230, 320, 410, each 90 apart.
        strongActor.a(k.a(k.a(Interpolation.bounce),
                k.a(k.b(0.5f),
                        k.b(k.a(140.0f, 80.0f, 0.5f),
                                k.a(0.5f)),
                        k.a())));
        GameApp.getPreferences().putInteger("strongcount", GameApp.getPreferences().getInteger("strongcount") + 10);
        GameApp.getPreferences().flush();
        // Called after flush so the screen shows the value just stored.
        screen.refreshCounts();

        b(strongActor);
    }

    public final void showFire10(Zombie zombie) {
        j fireActor = new j(new TextureRegion(fire10Texture));
        fireActor.d(0.5f, 0.5f);
        fireActor.b(false);
        fireActor.a(zombie.j(), zombie.k());
        fireActor.a(k.a(k.a(Interpolation.bounce),
                k.a(k.b(0.5f),
                        k.b(k.a(230.0f, 80.0f, 0.5f),
                                k.a(0.5f)),
                        k.a())));
        GameApp.getPreferences().putInteger("firecount", GameApp.getPreferences().getInteger("firecount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();
        
        b(fireActor);
    }

    public final void showCool10(Zombie zombie) {
        j coolActor = new j(new TextureRegion(cool10Texture));
        coolActor.d(0.5f, 0.5f);
        coolActor.b(false);
        coolActor.a(zombie.j(), zombie.k());
        p sequenceAction = k.a(k.a(Interpolation.bounce),
                k.b(0.5f),
                k.b(k.a(320.0f, 80.0f, 0.5f),
                        k.a(0.5f)),
                k.a());

        // Here the chain is wrapped in one more p before being attached, unlike in the three
        // sibling methods.
        p sequenceAction2 = (p) b.a.a.a.a.j.a(p.class);
        sequenceAction2.a(sequenceAction);
        coolActor.a(sequenceAction2);
        // Same credit rule as the other x10 rewards: plus 10, flushed at once, missing key counts
        // as 0.
        GameApp.getPreferences().putInteger("coolcount", GameApp.getPreferences().getInteger("coolcount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();

        b(coolActor);
    }

    public final void showFlash10(Zombie zombie) {
        j flashActor = new j(new TextureRegion(flash10Texture));
        flashActor.d(0.5f, 0.5f);
        flashActor.b(false);
        flashActor.a(zombie.j(), zombie.k());

        flashActor.a(k.a(k.a(Interpolation.bounce),
                k.b(0.5f),
                k.b(k.a(410.0f, 80.0f, 0.5f),
                        k.a(0.5f)),
                k.a()));

        GameApp.getPreferences().putInteger("flashcount", GameApp.getPreferences().getInteger("flashcount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();

        b(flashActor);
    }

    /**
     * Each call replaces strongCoinActor, so only the latest x100 actor stays reachable through
     * the field. No count is credited here; the other three x100 methods follow the same rule.
     */
    public final void showStrong100(Zombie zombie) {
        strongCoinActor = new j(new TextureRegion(strong100Texture));
        strongCoinActor.d(0.5f, 0.5f);
        strongCoinActor.c(48.0f, 48.0f);
        strongCoinActor.b(true);
        strongCoinActor.a(zombie.j(), zombie.k());
        strongCoinActor.a(k.a(k.a(Interpolation.bounce),
                k.b(5.0f),
                k.a()));

        b(strongCoinActor);
    }

    public final void showFire100(Zombie zombie) {
        fireCoinActor = new j(new TextureRegion(fire100Texture));
        fireCoinActor.d(0.5f, 0.5f);
        fireCoinActor.c(48.0f, 48.0f);
        fireCoinActor.b(true);
        fireCoinActor.a(zombie.j(), zombie.k());
        fireCoinActor.a(k.a(k.a(Interpolation.bounce),
                k.b(5.0f),
                k.a()));

        b(fireCoinActor);
    }

    public final void showCool100(Zombie zombie) {
        coolCoinActor = new j(new TextureRegion(cool100Texture));
        coolCoinActor.d(0.5f, 0.5f);
        coolCoinActor.c(48.0f, 48.0f);
        coolCoinActor.b(true);
        coolCoinActor.a(zombie.j(), zombie.k());
        coolCoinActor.a(k.a(k.a(Interpolation.bounce),
                k.b(5.0f),
                k.a()));

        b(coolCoinActor);
    }

    public final void showFlash100(Zombie zombie) {
        flashCoinActor = new j(new TextureRegion(flash100Texture));
        flashCoinActor.d(0.5f, 0.5f);
        flashCoinActor.c(48.0f, 48.0f);
        flashCoinActor.b(true);
        flashCoinActor.a(zombie.j(), zombie.k());
        flashCoinActor.a(k.a(k.a(Interpolation.bounce),
                k.b(5.0f),
                k.a()));
        
        b(flashCoinActor);
    }
}
