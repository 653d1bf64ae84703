/*
 * Closes the about panel: a click whose target is named Button_exit plays the click sound and
 * removes the screen from its parent, while any other target is ignored.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.AudioCache;
import game.scene.Actor;
import game.scene.events.InputEvent;
import game.scene.listeners.ClickListener;

final class AboutExitListener extends ClickListener {
    final AboutScreen screen;

    AboutExitListener(AboutScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor button = event.getTarget();

        if ("Button_exit".equals(button.getName())) {
            screen.audio.playSound(AudioCache.loadSound("sound/Click.mp3"));
            screen.remove();
        }
    }
}
