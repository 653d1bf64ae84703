/*
 * Handles clicks on the level panel. An eye starts its stage only when unlocked, and Back pushes
 * the map panel onto the stage's UI manager.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.GameScreen;
import com.galdedex.beatzombie.battle.BattleConfig;
import game.scene.Actor;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

final class LevelClickListener extends ClickListener {
    final LevelScreen screen;

    LevelClickListener(LevelScreen levelScreen) {
        this.screen = levelScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor button = event.getTarget();
        String name = button.getName();

        // The name is checked by prefix before the cast. Every EyeButton carries this listener and
        // an Image_eye name.
        if(name != null && name.startsWith("Image_eye")){
            EyeButton eyeButton = (EyeButton)button;
            // A locked eye ignores the click and plays no sound.
            if(eyeButton.isUnlocked()){
                screen.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
                // The stage is index + 1 + starOffset, so eye 4 with offset 9 starts stage 14. It
                // is stored in BattleConfig before the GameScreen is created.
                BattleConfig.stageLevel = eyeButton.getIndex() + 1 + screen.starOffset;
                GameApp.getInstance().setScreen(new GameScreen());
            }
        }else if("Button_back".equals(name)){
            screen.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            screen.getStage().uiManager.push(new MapScreen());
        }
    }
}
