/*
 * Handles the three buttons on the win screen. Level plays the menu music and pushes a
 * LevelScreen. Again starts a new GameScreen at the same BattleConfig.stageLevel. Next advances
 * the stage level, wrapping after 27, and then starts a new GameScreen.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.battle.BattleConfig;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

/**
 * 通关界面的监听器类。
 *
 */
final class WinListener extends ClickListener {

    /**来自的屏幕。*/
    final WinScreen owner;

    /**
     * 指定来自的屏幕
     * @param from 来自的屏幕
     */
    WinListener(WinScreen from) {
        this.owner = from;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        String name = event.getTarget().getName();
        if ("Button_level".equals(name)) {
        	// This branch plays no click sound; only the music changes before LevelScreen is
        	// pushed.
        	owner.audio.playMusic(AudioCache.loadMusic("sound/MenuMusic.mp3"));
            
            owner.getStage().uiManager.push(
            new LevelScreen());
        } 
        else if ("Button_again".equals(name)) {
        	// stageLevel is left unchanged, so the same stage is played again.
        	GameApp.getInstance().setScreen(new GameScreen());
        }
        else if ("Button_next".equals(name)) {
        	
        	// The level wraps: at 27 it resets to 0 and the increment below gives 1, while stage
        	// 10 simply becomes 11.
        	if(BattleConfig.stageLevel >= 27)
        	{
        		BattleConfig.stageLevel = 0;
        	}
        	BattleConfig.stageLevel++;
        	// The GameScreen is created after the increment, so it sees the new level.
        	GameApp.getInstance().setScreen(new GameScreen());
        }
    }
}
