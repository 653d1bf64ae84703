/*
 * Victory overlay built from the GameScreen that finished. It dims the view and reads the zombie
 * spawner's remaining lives as the star count. It shows up to three star images and keeps the best
 * star count for the stage in preferences. It raises the unlock record and binds WinListener to
 * three buttons. Every preference write happens in the constructor and is flushed at once.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.battle.BattleConfig;
import game.scene.Parent;
import game.scene.listeners.ClickListener;
import app.ui.widget.SolidColorWidget;
import app.ui.widget.UiLoader;

/**
 * 表示游戏通关界面。
 *
 */
public final class WinScreen extends UiLoader {

    /**触发音效。*/
    
    
	SoundManager audio=GameApp.getAudioController();
    
    /** Button监听器对象。*/
    private ClickListener listener;
    /** 背景颜色控件。*/
    private final SolidColorWidget overlay;

    /**本关获得的星数。*/
    private int stars;

    /**
     * 创建游戏通关场景。
     * @param owner 创建该界面对象的游戏界面对象
     */
    public WinScreen(GameScreen owner) {
        super("ui/WinUi_1/WinUi_1.json");
        setSize(480, 800);
        listener = new WinListener(this);
        overlay = new SolidColorWidget(0f, 0f, 0f, 0.6f);
        overlay.setSize(480, 800);
        addActorAt(0, overlay);

         // Remaining lives become the star count, so three or more lives show three stars.
         stars = owner.getZombieSpawner().getLives();
         
        //显示星数
         findActor("Panel_start").setVisible(true);
         findActor("Panel_start").toFront();
         ((Parent)findActor("Panel_start")).findActor("Image_start1").setVisible(true);
         // Star keys start at 0, so stage 1 is stored under "star0".
         int starIndex =  BattleConfig.stageLevel-1;
         
         // 只在没有更高记录时写入一星
         if (GameApp.getPreferences().getInteger("star" + starIndex) < 1) {
             GameApp.getPreferences().putInteger("star" + starIndex, 1).flush();
         }
         

        // Each nested check only raises the stored value. With 3 stars already stored, a win with
        // 2 lives shows two images and keeps 3.
        if (stars > 1) 
         {
            ((Parent)findActor("Panel_start")).findActor("Image_start2").setVisible(true);
            if (GameApp.getPreferences().getInteger("star" + starIndex) < 2) 
            {
            	GameApp.getPreferences().putInteger("star" + starIndex, 2).flush();
            }
            if (stars > 2) 
            {
                ((Parent)findActor("Panel_start")).findActor("Image_start3").setVisible(true);
                if (GameApp.getPreferences().getInteger("star" + starIndex) < 3){
                	GameApp.getPreferences().putInteger("star" + starIndex, 3).flush();
                }
            }
        }
        //更新通关进度
        if(BattleConfig.stageLevel  >= GameApp.getPreferences().getInteger("record"))
        {
        	// The record rises by one per win, and only when the cleared stage is the newest
        	// unlocked one or beyond it. With a record of 3, clearing stage 3 gives 4.
        	GameApp.getPreferences().putInteger("record", GameApp.getPreferences().getInteger("record") + 1).flush();
        }
        
        // The buttons are bound after all preference writes have finished.
        findActor("Button_level").addListener(listener);
        findActor("Button_again").addListener(listener);
        findActor("Button_next").addListener(listener);
        findActor("Image_5").setVisible(false);
        findActor("AtlasLabel_coin").setVisible(false);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The overlay is released in its own call after the layout's dispose.
        overlay.dispose();
    }
}
