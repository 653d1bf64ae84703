/*
 * Handles the three pause buttons. Next removes the pause overlay. Back restores the volume,
 * starts the menu music and pushes a LevelScreen. Again replaces the screen with a fresh
 * GameScreen. Sound playback goes through the owner's package-visible audio field.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.GameScreen;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

/**
 * 游戏暂停界面的监听器类。
 *
 */
final class PauseListener extends ClickListener {

    /**来自的屏幕。*/
    final PauseScreen owner;

    /**
     * 指定来自的屏幕
     * @param from 来自的屏幕
     */
    PauseListener(PauseScreen from) {
        this.owner = from;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        String name = event.getTarget().getName();
        if ("Button_next".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // Resuming only detaches this overlay, and the game screen beneath is not recreated.
            owner.remove();
        } else if ("Button_back".equals(name)) {
            // This branch plays no click sound; it updates the volume before it switches to the
            // menu music.
            owner.audio.updateVolume();
            owner.audio.playMusic(AudioCache.loadMusic("sound/MenuMusic.mp3"));
            owner.getStage().uiManager.push(
                new LevelScreen());
        } else if ("Button_again".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // A new GameScreen instance starts the level again from the beginning.
            GameApp.getInstance().setScreen(new GameScreen());
        }
    }
}
