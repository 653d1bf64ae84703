/*
 * Item store screen loaded from its layout, sized 480 by 800 and named. One StoreListener serves
 * the back button and the four buy buttons. The layout's coin image and coin label are hidden.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.UiLoader;

/**
 * 表示道具商店界面。
 *
 */
public final class StoreScreen extends UiLoader {

    /**触发音效。*/
    
    
	SoundManager audio=GameApp.getAudioController();
    
    /** Button监听器对象。*/
    private ClickListener listener;

    /**
     * 创建道具商店界面。
     */
    public StoreScreen() {
        super("ui/StoreUi_1/StoreUi_1.json");
        // The listener is created before the findActor calls, so all five buttons share this one
        // instance.
        listener = new StoreListener(this);
        setName("商店");
        setSize(480, 800);
        findActor("Button_back").addListener(listener);
        findActor("Button_buy1").addListener(listener);
        findActor("Button_buy2").addListener(listener);
        findActor("Button_buy3").addListener(listener);
        findActor("Button_buy4").addListener(listener);
        // Both coin widgets stay hidden, so the store shows no coin count.
        findActor("Image_6").setVisible(false);
        findActor("AtlasLabel_coin").setVisible(false);
    	}
}
