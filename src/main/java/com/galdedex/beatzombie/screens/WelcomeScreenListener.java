/*
 * Routes taps on the welcome screen by actor name, and each recognised target plays a click sound
 * first. The sound and music checkboxes pass the inverse of their active state to the audio
 * controller and save the same value to preferences. The start, store and about buttons push their
 * screens, and the gift image calls ShopAction.setItem(9). Taps on actors with any other name are
 * ignored.
 */
package com.galdedex.beatzombie.screens;

import app.ui.widget.LayeredGroup;
import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.ShopAction;
import com.galdedex.beatzombie.screen.AboutScreen;
import com.galdedex.beatzombie.screen.MapScreen;
import com.galdedex.beatzombie.screen.StoreScreen;
import game.scene.Actor;
import game.scene.events.InputEvent;
import game.scene.listeners.InputListener;

final class WelcomeScreenListener extends InputListener {
  final WelcomeScreen screen;
	
	WelcomeScreenListener(WelcomeScreen screen) {
	   this.screen = screen;
   }

	@Override
	public void touchUp(InputEvent event, float x, float y) {
		LayeredGroup checkBox;
		
		final Actor widget = event.getTarget();
		final String name = widget.getName();

		if ("CheckBox_sound".equals(name)) {
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Click.mp3"));
			checkBox = (LayeredGroup) widget;
			checkBox.isActive();
			// An active box means the option is off: sound is enabled with the inverse of
			// isActive, and that same value is saved under "sound", the flag show inverts when it
			// sets up the box.
			GameApp.getAudioController().setSoundEnabled(!checkBox.isActive());
			screen.preferences.putBoolean("sound", !checkBox.isActive()).flush();

		} else if ("CheckBox_music".equals(name)) {
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Click.mp3"));
			checkBox = (LayeredGroup) widget;
			checkBox.isActive();
			// The music box follows the same inverse rule, using the "music" key and
			// setMusicEnabled.
			GameApp.getAudioController().setMusicEnabled(!checkBox.isActive());
			screen.preferences.putBoolean("music", !checkBox.isActive()).flush();

		} else if ("Button_start".equals(name)) {
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Click.mp3"));
			screen.game.push(new MapScreen());
		} else if ("Button_store".equals(name)) {
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Click.mp3"));
			screen.game.push(new StoreScreen());
		} else if ("Button_about".equals(name)) {
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Click.mp3"));
			screen.game.push(new AboutScreen());
		} else if ("lbimg".equals(name)) {
			screen.soundPlayer.playSound(AudioCache.loadSound("sound/Click.mp3"));
			ShopAction.getInstance().setItem(9);
		}
	}
}
