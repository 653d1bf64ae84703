/*
 * A Runnable queued by GameScreen.showMilestone; when it runs, it plays the milestone sound and
 * pushes a WinScreen built with that game screen.
 */
package com.galdedex.beatzombie.screens;

import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.screen.WinScreen;

final class MilestoneTask implements Runnable {
  final GameScreen screen;

	MilestoneTask(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.soundPlayer.playSound(AudioCache.loadSound("sound/sndMilestone.mp3"));
		screen.game.push(new WinScreen(screen));
	}
}
