/*
 * Handles clicks on the map selection screen. Each of the three map images writes its number into
 * the shared BattleConfig.mapNumber, plays the click sound and pushes a new UpgradeScreen onto the
 * owner stage's uiManager. The back button plays the same sound and swaps the whole application
 * screen to WelcomeScreen.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.screens.WelcomeScreen;
import com.galdedex.beatzombie.battle.BattleConfig;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

/**
 * 选关界面的监听器类。
 *
 */
final class MapSelectListener extends ClickListener {

    /**来自的屏幕。*/
    final MapScreen owner;

    /**
     * 指定来自的屏幕
     * @param from 来自的屏幕
     */
    MapSelectListener(MapScreen from) {
        this.owner = from;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The target's name picks the branch; a name that matches none of the four leaves the
        // click with no effect.
        String name = event.getTarget().getName();
        if ("Image_map1".equals(name)) {
            // This is set before the upgrade screen is pushed, so anything that reads
            // BattleConfig.mapNumber afterwards sees this choice.
            BattleConfig.mapNumber = 1;
            owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            owner.getStage().uiManager.push(new UpgradeScreen());
        } 
        else if ("Image_map2".equals(name)) {
            BattleConfig.mapNumber = 2;
            owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            owner.getStage().uiManager.push(new UpgradeScreen());
        } 
        else if ("Image_map3".equals(name)) {
            BattleConfig.mapNumber = 3;
            owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            owner.getStage().uiManager.push(new UpgradeScreen());
        } 
        else if ("Button_back".equals(name)) {
            owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // Back calls setScreen on the application instead of pushing onto the owner's
            // uiManager.
            GameApp.getInstance().setScreen(new WelcomeScreen());
        }
    }
}
