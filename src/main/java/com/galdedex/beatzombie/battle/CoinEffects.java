/*
 * Shows reward icons at a zombie's position. The four "10" methods pop an icon in, wait 0.5 s,
 * then move it to a fixed HUD spot at y 80 while fading out, and finally remove it. Each of them
 * adds 10 to its persisted count and calls screen.refreshCounts. The four "100" methods instead
 * place a touchable 48×48 icon that stays for 5 s after popping in and changes no count here.
 * Every icon shares one texture per kind.
 */
package com.galdedex.beatzombie.battle;

import game.scene.actions.Actions;
import game.scene.actions.SequenceAction;
import game.scene.actions.Tween;
import game.scene.Parent;
import app.ui.widget.ImageView;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.util.TextureLoader;

public final class CoinEffects extends Parent {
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

    public ImageView coinActor;

    /**
     * Each holds only the most recent "100" icon of its kind. A later call replaces it, and the
     * field still points at the icon after its removeActor runs.
     */
    public ImageView strongCoinActor;
    public ImageView fireCoinActor;
    public ImageView coolCoinActor;
    public ImageView flashCoinActor;

    public CoinEffects(GameScreen screen) {
        this.screen = screen;
    }

    public final void showStrong10(Zombie zombie) {
        ImageView strongActor = new ImageView(new TextureRegion(strong10Texture));
        strongActor.setOrigin(0.5f, 0.5f);
        strongActor.setTouchable(false);
        strongActor.setPosition(zombie.getX(), zombie.getY());

        // The nested sequence plays in the same order as the flat chains used in the sibling
        // methods: pop-in, 0.5 s pause, then a 0.5 s move to x 140 with fade, then removal.
        strongActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.sequence(Actions.delay(0.5f),
                        Actions.parallel(Actions.moveTo(140.0f, 80.0f, 0.5f),
                                Actions.fadeOut(0.5f)),
                        Actions.removeActor())));
        // Read, add 10, write back; flush runs on every award, so each pickup writes storage once.
        GameApp.getPreferences().putInteger("strongcount", GameApp.getPreferences().getInteger("strongcount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();

        addActor(strongActor);
    }

    public final void showFire10(Zombie zombie) {
        ImageView fireActor = new ImageView(new TextureRegion(fire10Texture));
        fireActor.setOrigin(0.5f, 0.5f);
        fireActor.setTouchable(false);
        fireActor.setPosition(zombie.getX(), zombie.getY());
        fireActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.sequence(Actions.delay(0.5f),
                        Actions.parallel(Actions.moveTo(230.0f, 80.0f, 0.5f),
                                Actions.fadeOut(0.5f)),
                        Actions.removeActor())));
        GameApp.getPreferences().putInteger("firecount", GameApp.getPreferences().getInteger("firecount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();
        
        addActor(fireActor);
    }

    public final void showCool10(Zombie zombie) {
        ImageView coolActor = new ImageView(new TextureRegion(cool10Texture));
        coolActor.setOrigin(0.5f, 0.5f);
        coolActor.setTouchable(false);
        coolActor.setPosition(zombie.getX(), zombie.getY());
        SequenceAction sequenceAction = Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.delay(0.5f),
                Actions.parallel(Actions.moveTo(320.0f, 80.0f, 0.5f),
                        Actions.fadeOut(0.5f)),
                Actions.removeActor());

        // Here the chain is wrapped in one more SequenceAction before being attached, unlike in the three
        // sibling methods.
        SequenceAction outerSequence = Tween.obtain(SequenceAction.class);
        outerSequence.addAction(sequenceAction);
        coolActor.addAction(outerSequence);
        GameApp.getPreferences().putInteger("coolcount", GameApp.getPreferences().getInteger("coolcount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();

        addActor(coolActor);
    }

    public final void showFlash10(Zombie zombie) {
        ImageView flashActor = new ImageView(new TextureRegion(flash10Texture));
        flashActor.setOrigin(0.5f, 0.5f);
        flashActor.setTouchable(false);
        flashActor.setPosition(zombie.getX(), zombie.getY());

        flashActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.delay(0.5f),
                Actions.parallel(Actions.moveTo(410.0f, 80.0f, 0.5f),
                        Actions.fadeOut(0.5f)),
                Actions.removeActor()));

        // Same award as the other three, under the "flashcount" key, after the icon's action is
        // attached.
        GameApp.getPreferences().putInteger("flashcount", GameApp.getPreferences().getInteger("flashcount") + 10);
        GameApp.getPreferences().flush();
        screen.refreshCounts();

        addActor(flashActor);
    }

    public final void showStrong100(Zombie zombie) {
        strongCoinActor = new ImageView(new TextureRegion(strong100Texture));
        strongCoinActor.setOrigin(0.5f, 0.5f);
        strongCoinActor.setSize(48.0f, 48.0f);
        // Touchable, unlike the "10" icons, so this icon can receive input during its 5 s on
        // screen.
        strongCoinActor.setTouchable(true);
        strongCoinActor.setPosition(zombie.getX(), zombie.getY());
        // Pop-in, then a 5 s wait, then removal. No count changes here.
        strongCoinActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.delay(5.0f),
                Actions.removeActor()));

        addActor(strongCoinActor);
    }

    public final void showFire100(Zombie zombie) {
        fireCoinActor = new ImageView(new TextureRegion(fire100Texture));
        fireCoinActor.setOrigin(0.5f, 0.5f);
        fireCoinActor.setSize(48.0f, 48.0f);
        fireCoinActor.setTouchable(true);
        fireCoinActor.setPosition(zombie.getX(), zombie.getY());
        fireCoinActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.delay(5.0f),
                Actions.removeActor()));

        addActor(fireCoinActor);
    }

    public final void showCool100(Zombie zombie) {
        coolCoinActor = new ImageView(new TextureRegion(cool100Texture));
        coolCoinActor.setOrigin(0.5f, 0.5f);
        coolCoinActor.setSize(48.0f, 48.0f);
        coolCoinActor.setTouchable(true);
        coolCoinActor.setPosition(zombie.getX(), zombie.getY());
        coolCoinActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.delay(5.0f),
                Actions.removeActor()));

        addActor(coolCoinActor);
    }

    public final void showFlash100(Zombie zombie) {
        flashCoinActor = new ImageView(new TextureRegion(flash100Texture));
        flashCoinActor.setOrigin(0.5f, 0.5f);
        flashCoinActor.setSize(48.0f, 48.0f);
        flashCoinActor.setTouchable(true);
        flashCoinActor.setPosition(zombie.getX(), zombie.getY());
        flashCoinActor.addAction(Actions.sequence(Actions.popIn(Interpolation.bounce),
                Actions.delay(5.0f),
                Actions.removeActor()));
        
        addActor(flashCoinActor);
    }
}
