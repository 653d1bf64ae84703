/*
 * Pause overlay loaded from a layout file. The constructor dims the view with a black widget at
 * 0.6 alpha and binds one shared PauseListener to the next, back and again buttons. dispose also
 * releases that widget.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.SolidColorWidget;
import app.ui.widget.UiLoader;

/**
 * 表示游戏暂停界面。
 *
 */
public final class PauseScreen extends UiLoader {

    /**触发音效。*/
    
    
	SoundManager audio=GameApp.getAudioController();
    
    /** Button监听器对象。*/
    private ClickListener listener;
    /** 背景颜色控件。*/
    private final SolidColorWidget overlay;

    /**
     * 创建一个新的游戏暂停场景。
     */
    public PauseScreen() {
        super("ui/PauseUi_1/PauseUi_1.json");
        // The listener has to exist before the findActor calls below attach it.
        listener = new PauseListener(this);
        overlay = new SolidColorWidget(0, 0, 0, 0.6f);
        overlay.setSize(480, 800);
        // Index 0 makes the dimming widget the first child, ahead of every widget loaded from the
        // layout.
        addActorAt(0, overlay);

        findActor("Button_next").addListener(listener);
        findActor("Button_back").addListener(listener);
        findActor("Button_again").addListener(listener);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The overlay is released in its own call after super.dispose().
        overlay.dispose();
    }
}
