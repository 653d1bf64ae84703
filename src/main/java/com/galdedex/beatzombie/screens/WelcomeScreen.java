/*
 * Sets up the title menu each time it is shown: it loads the welcome UI layout, starts the menu
 * music, reflects the stored sound and music flags on two checkboxes and adds a pulsing gift
 * image. One WelcomeScreenListener is attached to both checkboxes, the start, store and about
 * buttons and the gift image. Back is always consumed: it removes the top of uiStack if there is
 * one, and otherwise calls ShopAction.setItem(-1).
 */
package com.galdedex.beatzombie.screens;

import app.ui.widget.ImageView;
import app.ui.widget.FramePanel;
import app.ui.widget.LayeredGroup;
import app.ui.widget.UiLoader;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.ShopAction;
import com.galdedex.beatzombie.SoundManager;
import com.galdedex.beatzombie.util.TextureLoader;
import game.scene.Scene;
import game.scene.actions.Actions;
import game.scene.actions.PulseAction;
import game.scene.actions.Tween;
import game.scene.listeners.InputListener;

/**
 * 欢迎页面
 */

public final class WelcomeScreen extends Scene {
	private Texture giftTexture;

	/**
	 * Shared with the listener, which writes the sound and music flags back here.
	 */
	Preferences preferences;
	SoundManager soundPlayer;

	private UiLoader ui;

	private InputListener clickListener;

	public WelcomeScreen() {
		preferences = GameApp.getPreferences();
		soundPlayer = GameApp.getAudioController();

		// The gift texture is loaded once in the constructor; show only wraps it in a new region
		// each time.
		giftTexture = TextureLoader.loadTexture("ui/other/lb2.png");

		clickListener = new WelcomeScreenListener(this);
	}

	@Override
	public void show() {
		super.show();
		clear();

		ui = new UiLoader("ui/WelcomeUi/WelcomeUI.json");
		soundPlayer.playMusic(AudioCache.loadMusic("sound/MenuMusic.mp3"));

		LayeredGroup checkBoxSound;
		LayeredGroup checkBoxMusic;
		FramePanel startButton;
		FramePanel storeButton;
		FramePanel aboutButton;
		ImageView giftImage;

		checkBoxSound = (LayeredGroup) ui.findActor("CheckBox_sound");
		checkBoxMusic = (LayeredGroup) ui.findActor("CheckBox_music");
		startButton = (FramePanel) ui.findActor("Button_start");
		storeButton = (FramePanel) ui.findActor("Button_store");
		aboutButton = (FramePanel) ui.findActor("Button_about");
		
		// A checkbox is active when its option is off, because it shows the inverse of the stored
		// flag; the listener stores the inverse again when the box is tapped.
		checkBoxSound.setActive(!preferences.getBoolean("sound"));
		checkBoxMusic.setActive(!preferences.getBoolean("music"));
		
		giftImage = new ImageView(new TextureRegion(giftTexture));
		giftImage.setPosition(420, 400);
		// The pulse wraps a sequence that scales the image down to 0.8 and back to 1.0.
		PulseAction pulse = Tween.obtain(PulseAction.class);
		pulse.setAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f), Actions.scaleTo(1.f, 1.f)));
		pulse.reset();
		giftImage.addAction(pulse);
		// The listener matches the name lbimg to tell gift taps from the other widgets.
		giftImage.setName("lbimg");
		giftImage.setOrigin(0.5f, 0.5f);
		giftImage.addListener(clickListener);

		checkBoxSound.addListener(clickListener);
		checkBoxMusic.addListener(clickListener);
		aboutButton.addListener(clickListener);
		startButton.addListener(clickListener);
		storeButton.addListener(clickListener);
		
		addActor(ui);
		addActor(giftImage);
	}

	@Override
	public boolean onBack() {
		// Returns true in both cases, so the back key never falls through to the default handling.
		if (uiStack.size > 0) {
			uiStack.peek().remove();
		} else {
			ShopAction.getInstance().setItem(-1);
		}
		return true;
	}


}
