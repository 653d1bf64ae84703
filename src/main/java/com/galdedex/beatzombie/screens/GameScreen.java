/*
 * Builds the battle scene each time it is shown: it picks a map picture from
 * BattleConfig.mapNumber, loads the battle UI layout, starts the game music and adds the map,
 * blood, coin, zombie, touch-effect and UI layers in that order. One shared GameScreenListener is
 * attached to the map, the zombie stage, the coin layer and six UI buttons, and it reads and
 * writes this screen's package-visible fields such as selectedWeapon and selectorFrame. Skill
 * counts are read from the app preferences, and refreshCounts re-reads them after the listener
 * spends a charge.
 */
package com.galdedex.beatzombie.screens;

import app.ui.widget.ImageView;
import app.ui.widget.LabelAtlas;
import app.ui.widget.UiLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdedex.beatzombie.AudioCache;
import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.ShopAction;
import com.galdedex.beatzombie.SoundManager;
import com.galdedex.beatzombie.battle.BattleConfig;
import com.galdedex.beatzombie.battle.BattleStage;
import com.galdedex.beatzombie.battle.BloodEffect;
import com.galdedex.beatzombie.battle.CoinEffects;
import com.galdedex.beatzombie.battle.TouchEffects;
import com.galdedex.beatzombie.battle.TouchType;
import game.scene.Scene;
import game.scene.TouchMode;
import game.scene.actions.Actions;
import game.scene.listeners.InputListener;

/**
 * 打僵尸游戏的主要战场界面，所有游戏内 UI元素均显示于此
 */
public final class GameScreen extends Scene {
	/**
	 * The three map textures are loaded once in the constructor and released only in dispose, so
	 * the regions built from them stay usable across repeated show calls.
	 */
	private Texture map1Texture;
	private Texture map2Texture;
	private Texture map3Texture;

	SoundManager soundPlayer;
	private UiLoader ui;

	/** 添加僵尸容器 */
	BattleStage zombieSpawner;

	/** 攻击效果容器 */
	TouchEffects effects;
	private BloodEffect bloodEffect;

	private LabelAtlas coinLabel;
	private LabelAtlas strongLabel;
	private LabelAtlas fireLabel;
	private LabelAtlas coolLabel;
	private LabelAtlas flashLabel;

	private ImageView mapImage;

	private TextureRegion map1Region;
	private TextureRegion map2Region;
	private TextureRegion map3Region;

	/**
	 * 显示攻击下的选择框，标记
	 */
	ImageView selectorFrame;

	/** 武器硬币区域容器 */
	CoinEffects coinEffects;
	/**
	 * The weapon picked with the buttons, starting at TouchType.none; the listener reads it on
	 * each hit to choose the damage formula, the charge to spend and the effect.
	 */
	TouchType selectedWeapon;
	private InputListener inputListener;

	public GameScreen() {
		map1Texture = new Texture("ui/other/map1.png");
		map2Texture = new Texture("ui/other/map2.png");
		map3Texture = new Texture("ui/other/map3.png");

		soundPlayer = GameApp.getAudioController();

		map1Region = new TextureRegion(map1Texture);
		map2Region = new TextureRegion(map2Texture);
		map3Region = new TextureRegion(map3Texture);

		selectedWeapon = TouchType.none;

		// A single listener instance is created here and reused by every show, so every touch
		// source on this screen ends up in the same touchUp.
		inputListener = new GameScreenListener(this);
	}

	@Override
	public void show() {
		super.show();
		// Removes the actors from any earlier show before new ones are built, so showing the
		// screen again does not stack a second set of layers.
		clear();

		// Map 1, 2 and 3 select the matching region.
		if (BattleConfig.mapNumber == 1)
			mapImage = new ImageView(map1Region);
		else if (BattleConfig.mapNumber == 2)
			mapImage = new ImageView(map2Region);
		else if (BattleConfig.mapNumber == 3)
			mapImage = new ImageView(map3Region);
		// Sets the map image origin to its bottom-left corner.
		mapImage.setOrigin(0, 0);

		// Registers this screen with the ShopAction singleton each time it is shown.
		ShopAction.getInstance().screen = this;

		ui = new UiLoader("ui/GameUi_1/GameUi_1.json");
		ui.setTouchMode(TouchMode.children);

		soundPlayer.playMusic(AudioCache.loadMusic("sound/GameMusic.mp3"));

		zombieSpawner = new BattleStage(this);

		zombieSpawner.addListener(inputListener);
		mapImage.addListener(inputListener);

		coinEffects = new CoinEffects(this);
		effects = new TouchEffects(this);
		bloodEffect = new BloodEffect(this);

		// Panel_blood is switched out of touch handling.
		ui.findActor("Panel_blood").setTouchable(false);

		ui.findActor("Button_stop").addListener(inputListener);
		ui.findActor("Button_0").addListener(inputListener);
		ui.findActor("Button_1").addListener(inputListener);
		ui.findActor("Button_2").addListener(inputListener);
		ui.findActor("Button_3").addListener(inputListener);
		ui.findActor("Button_4").addListener(inputListener);

		// The listener moves this frame to x 48, 143, 241, 336 or 434 (y 50) to mark which weapon
		// button is selected.
		selectorFrame = (ImageView) ui.findActor("Image_kuang");

		coinLabel = (LabelAtlas) ui.findActor("AtlasLabel_coin");
		// The coin label and Image_3 start hidden.
		coinLabel.setVisible(false);
		ui.findActor("Image_3").setVisible(false);

		LabelAtlas levelLabel;
		levelLabel = (LabelAtlas) ui.findActor("AtlasLabel_level");
		levelLabel.setStringValue(BattleConfig.stageLevel + "");
		// The level number, its background and its text each wait one second and then blink.
		levelLabel.addAction(Actions.sequence(Actions.delay(1), Actions.blink()));

		ui.findActor("Image_levelbg").addAction(Actions.sequence(Actions.delay(1), Actions.blink()));
		ui.findActor("Image_leveltx").addAction(Actions.sequence(Actions.delay(1), Actions.blink()));

		strongLabel = (LabelAtlas) ui.findActor("AtlasLabel_strong");
		// The four skill counts come from the preference keys strongcount, firecount, coolcount
		// and flashcount, which the listener decrements as charges are used.
		strongLabel.setStringValue(GameApp.getPreferences().getInteger("strongcount") + "");
		fireLabel = (LabelAtlas) ui.findActor("AtlasLabel_fire");
		fireLabel.setStringValue(GameApp.getPreferences().getInteger("firecount") + "");
		coolLabel = (LabelAtlas) ui.findActor("AtlasLabel_cool");
		coolLabel.setStringValue(GameApp.getPreferences().getInteger("coolcount") + "");
		flashLabel = (LabelAtlas) ui.findActor("AtlasLabel_flash");
		flashLabel.setStringValue(GameApp.getPreferences().getInteger("flashcount") + "");
		((LabelAtlas) ui.findActor("AtlasLabel_nonelevel")).setStringValue(GameApp.getPreferences().getInteger("nonelevel") + "");
		((LabelAtlas) ui.findActor("AtlasLabel_stronglevel")).setStringValue(GameApp.getPreferences().getInteger("stronglevel") + "");
		((LabelAtlas) ui.findActor("AtlasLabel_firelevel")).setStringValue(GameApp.getPreferences().getInteger("firelevel") + "");
		((LabelAtlas) ui.findActor("AtlasLabel_coollevel")).setStringValue(GameApp.getPreferences().getInteger("coollevel") + "");
		((LabelAtlas) ui.findActor("AtlasLabel_flashlevel")).setStringValue(GameApp.getPreferences().getInteger("flashlevel") + "");

		// Gives the coin layer the listener, so that tapping one of its coin actors opens a
		// BoxScreen.
		coinEffects.addListener(inputListener);

		// The layers are added in this order: map, blood, coins, zombies, touch effects, and the
		// UI last.
		addActor(mapImage);

		addActor(bloodEffect);

		addActor(coinEffects);
		addActor(zombieSpawner);

		addActor(effects);

		addActor(ui);
		// Touch is switched off on the zombie stage after it is added; taps on the map image still
		// reach the listener and fall into its hit branch, because the map has no button name.
		zombieSpawner.setTouchable(false);
		ui.setTouchMode(TouchMode.children);
	}

	/**
	 * Only indices 0 to 3 act: 2, for example, hides the actor named Image_blood2, and an index of
	 * 4 or more is ignored.
	 */
	public void hideBlood(int index) {
		if (index < 4) {
			ui.findActor("Image_blood" + index).setVisible(false);
		}
	}

	public void showMilestone() {
		// Waits 1.5 seconds, then runs a MilestoneTask, which plays the milestone sound and pushes
		// a WinScreen.
		addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new MilestoneTask(this))));
	}

	public BattleStage getZombieSpawner() {
		return zombieSpawner;
	}

	public TouchEffects getEffects() {
		return effects;
	}

	@Override
	public void dispose() {
		super.dispose();
		// The map textures are freed after the scene's own disposal.
		map1Texture.dispose();
		map2Texture.dispose();
		map3Texture.dispose();
	}

	public TouchType getSelectedWeapon() {
		return selectedWeapon;
	}

	public CoinEffects getCoinEffects() {
		return coinEffects;
	}

	public BloodEffect getBloodEffect() {
		return bloodEffect;
	}

	/** 刷新图形计数 */
	public void refreshCounts() {
		// Only the four count labels are re-read here; the level labels set in show are not
		// updated.
		strongLabel.setStringValue(GameApp.getPreferences().getInteger("strongcount") + "");
		fireLabel.setStringValue(GameApp.getPreferences().getInteger("firecount") + "");
		coolLabel.setStringValue(GameApp.getPreferences().getInteger("coolcount") + "");
		flashLabel.setStringValue(GameApp.getPreferences().getInteger("flashcount") + "");
	}

}
