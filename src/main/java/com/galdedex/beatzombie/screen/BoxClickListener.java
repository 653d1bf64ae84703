/*
 * Handles the box panel's two buttons by the clicked actor's name. Exit plays a click and takes
 * the panel off its parent. Yes plays a click and hands the shop item matching the panel's boxType
 * to the shared ShopAction, but leaves the panel in place.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.ShopAction;
import game.scene.Actor;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

final class BoxClickListener extends ClickListener {
    final BoxScreen screen;

    BoxClickListener(BoxScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor button = event.getTarget();
        String name = button.getName();

        if ("Button_exit".equals(name)) {
            screen.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            screen.remove();
        } else if ("Button_yes".equals(name)) {
            screen.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            // Box 1 selects item 9, which adds 50 to all four counts. Boxes 2-5 select items 5-8,
            // each adding 100 to one count. A boxType of 0 selects nothing.
            switch (screen.boxType) {
                case 1:
                    ShopAction.getInstance().setItem(9);
                    break;
                case 2:
                    ShopAction.getInstance().setItem(5);
                    break;
                case 3:
                    ShopAction.getInstance().setItem(6);
                    break;
                case 4:
                    ShopAction.getInstance().setItem(7);
                    break;
                case 5:
                    ShopAction.getInstance().setItem(8);
                    break;
            }
        }
    }
}
