/*
 * Handles the upgrade screen buttons. Store and start play the click sound and push StoreScreen or
 * LevelScreen on top of this screen. Back removes this screen. The five upgrade buttons send codes
 * 101 to 105 to ShopAction and then call owner.refresh() so the labels reread the stored values.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.ShopAction;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

/**
 * 升级界面的监听器类。
 *
 */
final class UpgradeListener extends ClickListener {

    /**来自的屏幕。*/
    final UpgradeScreen owner;

    /**
     * 指定来自的屏幕
     * @param from 来自的屏幕
     */
    UpgradeListener(UpgradeScreen from) {
        this.owner = from;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        String name = event.getTarget().getName();
        if ("Button_store".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // The store is pushed on top and this screen is not removed.
            owner.getStage().uiManager.push(
                new StoreScreen());
        } 
        else if ("Button_up0".equals(name)) {
            // Codes 101 to 105 for up0 to up4 are distinct from the store's buy codes 1 to 4.
            // These branches play no sound.
            ShopAction.getInstance().setItem(101);
            // Refresh runs right after setItem, so a change that ShopAction writes to preferences
            // shows at once.
            owner.refresh();
        }
        else if ("Button_up1".equals(name)) {
            ShopAction.getInstance().setItem(102);
            owner.refresh();
        }
        else if ("Button_up2".equals(name)) {
            ShopAction.getInstance().setItem(103);
            owner.refresh();
        }
        else if ("Button_up3".equals(name)) {
            ShopAction.getInstance().setItem(104);
            owner.refresh();
        }
        else if ("Button_up4".equals(name)) {
            ShopAction.getInstance().setItem(105);
            owner.refresh();
        }
        else if ("Button_start".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // Start pushes LevelScreen over this screen.
            owner.getStage().uiManager.push(
                new LevelScreen());
        }
        else if ("Button_back".equals(name)) {
        	owner.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // Back removes only this screen.
            owner.remove();
        }
    }
}
