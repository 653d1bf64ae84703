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
import game.scene.actions.SequenceAction;
import game.scene.actions.Tween;
import game.scene.listeners.InputListener;

/**
 * 欢迎页面
 */

public final class WelcomeScreen extends Scene {
	private Texture backgroundTexture;

	Preferences preferences;
	SoundManager soundPlayer;

	private UiLoader ui;

	private InputListener clickListener;

	public WelcomeScreen() {
		preferences = GameApp.getPreferences();
		soundPlayer = GameApp.getAudioController();

		backgroundTexture = TextureLoader.loadTexture("ui/other/lb2.png");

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
		FramePanel box;
		FramePanel box2;
		FramePanel box3;
		ImageView widget;

		checkBoxSound = (LayeredGroup) ui.findActor("CheckBox_sound");
		checkBoxMusic = (LayeredGroup) ui.findActor("CheckBox_music");
		box = (FramePanel) ui.findActor("Button_start");
		box2 = (FramePanel) ui.findActor("Button_store");
		box3 = (FramePanel) ui.findActor("Button_about");
		
		checkBoxSound.setActive(preferences.getBoolean("sound") == true ? false : true);
		checkBoxMusic.setActive(preferences.getBoolean("music") == true ? false : true);
		
		TextureRegion tr = new TextureRegion(backgroundTexture);
		widget = new ImageView(tr);
		widget.setPosition(420, 400);
		SequenceAction sa = Actions.sequence(Actions.scaleTo(0.8f, 0.8f), Actions.scaleTo(1.f, 1.f));
		PulseAction pa = Tween.obtain(PulseAction.class);
		pa.setAction(sa);
		pa.reset();
		widget.addAction(pa);
		widget.setName("lbimg");
		widget.setOrigin(0.5f, 0.5f);
		widget.addListener(clickListener);		

		checkBoxSound.addListener(clickListener);
		checkBoxMusic.addListener(clickListener);
		box3.addListener(clickListener);
		box.addListener(clickListener);
		box2.addListener(clickListener);
		
		addActor(ui);
		addActor(widget);
	}

	@Override
	public boolean onBack() {
		if (uiStack.size > 0) {
			uiStack.peek().remove();
		} else {
			ShopAction.getInstance().setItem(-1);
		}
		return true;
	}


}
