/*
 * Routes the fail panel's two buttons by actor name. Level restores the menu music and pushes a
 * new level panel onto the stage's UI manager. Again plays a click and starts a fresh GameScreen.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.GameScreen;
import game.scene.Actor;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

final class FailClickListener extends ClickListener {
    final FailScreen screen;

    FailClickListener(FailScreen failScreen) {
        this.screen = failScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor button = event.getTarget();
        String name = button.getName();
        if("Button_level".equals(name)){
            // Volume is refreshed before the menu music starts; this path plays no click sound.
            screen.audio.updateVolume();
            screen.audio.playMusic(AudioCache.loadMusic("sound/MenuMusic.mp3"));
            screen.getStage().uiManager.push(new LevelScreen());
        }else if("Button_again".equals(name)){
            screen.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            GameApp.getInstance().setScreen(new GameScreen());
        }
    }
}
