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
	private Texture map1Texture;
	private Texture map2Texture;
	private Texture map3Texture;

	SoundManager soundPlayer;
	private UiLoader uiStage;

	/** 添加僵尸容器 */
	BattleStage zombieSpawner;

	/** 攻击效果容器 */
	TouchEffects effects;
	private BloodEffect statusBar;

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
	CoinEffects weaponPanel;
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

		inputListener = new GameScreenListener(this);
	}

	@Override
	public void show() {
		super.show();
		clear();

		if (BattleConfig.playerLevel == 1)
			mapImage = new ImageView(map1Region);
		else if (BattleConfig.playerLevel == 2)
			mapImage = new ImageView(map2Region);
		else if (BattleConfig.playerLevel == 3)
			mapImage = new ImageView(map3Region);
		mapImage.setOrigin(0, 0);

		ShopAction.getInstance().screen = this;

		uiStage = new UiLoader("ui/GameUi_1/GameUi_1.json");
		uiStage.setTouchMode(TouchMode.children);

		soundPlayer.playMusic(AudioCache.loadMusic("sound/GameMusic.mp3"));

		zombieSpawner = new BattleStage(this);

		zombieSpawner.addListener(inputListener);
		mapImage.addListener(inputListener);

		weaponPanel = new CoinEffects(this);
		effects = new TouchEffects(this);
		statusBar = new BloodEffect(this);

		uiStage.findActor("Panel_blood").setTouchable(false);

		uiStage.findActor("Button_stop").addListener(inputListener);
		uiStage.findActor("Button_0").addListener(inputListener);
		uiStage.findActor("Button_1").addListener(inputListener);
		uiStage.findActor("Button_2").addListener(inputListener);
		uiStage.findActor("Button_3").addListener(inputListener);
		uiStage.findActor("Button_4").addListener(inputListener);

		selectorFrame = (ImageView) uiStage.findActor("Image_kuang");

		coinLabel = (LabelAtlas) uiStage.findActor("AtlasLabel_coin");
		coinLabel.setVisible(false);
		uiStage.findActor("Image_3").setVisible(false);

		LabelAtlas levelLabel;
		levelLabel = (LabelAtlas) uiStage.findActor("AtlasLabel_level");
		levelLabel.setStringValue(BattleConfig.stageLevel + "");
		levelLabel.addAction(Actions.sequence(Actions.delay(1), Actions.blink()));

		((ImageView) uiStage.findActor("Image_levelbg")).addAction(Actions.sequence(Actions.delay(1), Actions.blink()));
		((ImageView) uiStage.findActor("Image_leveltx")).addAction(Actions.sequence(Actions.delay(1), Actions.blink()));

		strongLabel = (LabelAtlas) uiStage.findActor("AtlasLabel_strong");
		strongLabel.setStringValue(GameApp.getPreferences().getInteger("strongcount") + "");
		fireLabel = (LabelAtlas) uiStage.findActor("AtlasLabel_fire");
		fireLabel.setStringValue(GameApp.getPreferences().getInteger("firecount") + "");
		coolLabel = (LabelAtlas) uiStage.findActor("AtlasLabel_cool");
		coolLabel.setStringValue(GameApp.getPreferences().getInteger("coolcount") + "");
		flashLabel = (LabelAtlas) uiStage.findActor("AtlasLabel_flash");
		flashLabel.setStringValue(GameApp.getPreferences().getInteger("flashcount") + "");
		((LabelAtlas) uiStage.findActor("AtlasLabel_nonelevel")).setStringValue(GameApp.getPreferences().getInteger("nonelevel") + "");
		((LabelAtlas) uiStage.findActor("AtlasLabel_stronglevel")).setStringValue(GameApp.getPreferences().getInteger("stronglevel") + "");
		((LabelAtlas) uiStage.findActor("AtlasLabel_firelevel")).setStringValue(GameApp.getPreferences().getInteger("firelevel") + "");
		((LabelAtlas) uiStage.findActor("AtlasLabel_coollevel")).setStringValue(GameApp.getPreferences().getInteger("coollevel") + "");
		((LabelAtlas) uiStage.findActor("AtlasLabel_flashlevel")).setStringValue(GameApp.getPreferences().getInteger("flashlevel") + "");

		weaponPanel.addListener(inputListener);

		addActor(mapImage);

		addActor(statusBar);

		addActor(weaponPanel);
		addActor(zombieSpawner);

		addActor(effects);

		addActor(uiStage);
		zombieSpawner.setTouchable(false);
		uiStage.setTouchMode(TouchMode.children);
	}

	public void hideBlood(int index) {
		if (index < 4) {
			uiStage.findActor("Image_blood" + index).setVisible(false);
		}
	}

	public void showMilestone() {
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
		map1Texture.dispose();
		map2Texture.dispose();
		map3Texture.dispose();
	}

	public TouchType getSelectedWeapon() {
		return selectedWeapon;
	}

	public CoinEffects getWeaponPanel() {
		return weaponPanel;
	}

	public BloodEffect getStatusBar() {
		return statusBar;
	}

	/** 刷新图形计数 */
	public void refreshCounts() {
		strongLabel.setStringValue(GameApp.getPreferences().getInteger("strongcount") + "");
		fireLabel.setStringValue(GameApp.getPreferences().getInteger("firecount") + "");
		coolLabel.setStringValue(GameApp.getPreferences().getInteger("coolcount") + "");
		flashLabel.setStringValue(GameApp.getPreferences().getInteger("flashcount") + "");
	}

}
