/*
 * Handles the item store buttons. Each of the four buy buttons plays the purchase sound and passes
 * item code 1 to 4 to the ShopAction singleton. Back plays the click sound, disables the stage's
 * controller and removes the store.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.ShopAction;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

/**
 * 道具商店界面的监听器类。
 *
 */
final class StoreListener extends ClickListener {

    /**来自的屏幕。*/
    final StoreScreen owner;

    /**
     * 指定来自的屏幕
     * @param from 来自的屏幕
     */
    StoreListener(StoreScreen from) {
        this.owner = from;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        String name = event.getTarget().getName();
        if ("Button_buy1".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
            // Only the item code is passed here; whatever the purchase changes is left to
            // ShopAction.
            ShopAction.getInstance().setItem(1);
        } else if ("Button_buy2".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
            ShopAction.getInstance().setItem(2);
        } else if ("Button_buy3".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
            ShopAction.getInstance().setItem(3);
        } else if ("Button_buy4".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Buy.mp3"));
            ShopAction.getInstance().setItem(4);
        } else if ("Button_back".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // The controller is switched off before remove() runs, while the store is still
            // attached through owner.getStage().
            owner.getStage().getController().setEnabled(
                false);
            owner.remove();
        }
    }
}
