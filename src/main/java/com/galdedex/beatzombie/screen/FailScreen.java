/*
 * Builds the fail panel over a darkened full-size backdrop and routes Level and Again to one
 * shared FailClickListener.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.LabelAtlas;
import app.ui.widget.SolidColorWidget;
import app.ui.widget.UiLoader;

public final class FailScreen extends UiLoader {
    SoundManager audio = GameApp.getAudioController();
    private ClickListener listener = new FailClickListener(this);
    private final SolidColorWidget dim;

    public FailScreen() {
        super("ui/FailUi_1/FailUi_1.json");
        setSize(480,800);

        //半透明背景
        dim = new SolidColorWidget(0,0,0,0.6f);
        dim.setSize(480,800);
        // Index 0 keeps the dim layer under every loaded widget.
        addActorAt(0,dim);

        findActor("Button_level").addListener(listener);
        findActor("Button_again").addListener(listener);

        //隐藏两个无法点击的Actor
        findActor("Image_8").setVisible(false);
        findActor("AtlasLabel_coin").setVisible(false);

        ((LabelAtlas)(findActor("AtlasLabel_coin"))).setStringValue(GameApp.getPreferences().getInteger("coin") +"");
    }

    @Override
    public void dispose() {
        // The dim widget is not part of the loaded layout, so it is disposed here after the
        // layout.
        super.dispose();
        dim.dispose();
    }

}
