/*
 * Loads the about layout at 480 by 800 and attaches an AboutExitListener to its exit button; the
 * field initializer creates that listener before the constructor body uses it.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.UiLoader;

public final class AboutScreen extends UiLoader {
    SoundManager audio = GameApp.getAudioController();
    private ClickListener exitListener = new AboutExitListener(this);

    public AboutScreen() {
        super("ui/AboutUi_1/AboutUi_1.json");
        setName("关于");
        setSize(480, 800);
        findActor("Button_exit").addListener(exitListener);
    }
}
