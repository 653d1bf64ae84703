/*
 * Upgrade screen that shows values stored in GameApp preferences: coins, five levels, four counts,
 * a VIP value and five cost labels. The constructor binds one UpgradeListener to seven buttons,
 * looks up each label by its layout name, hides the coin, VIP and cost displays, and finally calls
 * refresh. refresh reads every key again and rewrites the labels. It runs at the end of
 * construction, after each upgrade click and on every setActive call.
 */
package com.galdedex.beatzombie.screen;

import com.galdedex.beatzombie.GameApp;
import com.galdedex.beatzombie.SoundManager;
import game.scene.listeners.ClickListener;
import app.ui.widget.LabelAtlas;
import app.ui.widget.UiLoader;

/**
 * 表示升级界面。
 *
 */
public final class UpgradeScreen extends UiLoader {

    /**触发音效。*/
    
    
	SoundManager audio=GameApp.getAudioController();
    
    /** Button监听器对象。*/
    private ClickListener listener;

    /**显示金币数量label*/
    private LabelAtlas coinLabel;
    /**显示尸灵珠等级的label*/
    private LabelAtlas noneLevelLabel;
    /**
     * Level labels for layout indices 1 to 4. Index 0 is held by noneLevelLabel.
     */
    private LabelAtlas strongLevelLabel;
    private LabelAtlas fireLevelLabel;
    private LabelAtlas coolLevelLabel;
    private LabelAtlas flashLevelLabel;
    /**显示尸灵珠数量的label*/
    private LabelAtlas strongCountLabel;
    /**
     * Count labels pair with AtlasLabel_num1 to AtlasLabel_num4. Level 0 has no count label.
     */
    private LabelAtlas fireCountLabel;
    private LabelAtlas coolCountLabel;
    private LabelAtlas flashCountLabel;
    /**显示vip等级的label*/
    private LabelAtlas vipLabel;
    /**显示升级到下一级需要的金币数目的label*/
    private LabelAtlas upCoin0Label;
    /**
     * Cost labels pair with AtlasLabel_upcoin0 to AtlasLabel_upcoin4.
     */
    private LabelAtlas upCoin1Label;
    private LabelAtlas upCoin2Label;
    private LabelAtlas upCoin3Label;
    private LabelAtlas upCoin4Label;
    
    /**
     * 创建一个升级界面。
     */
    public UpgradeScreen() {
        super("ui/UpUi_1/UpUi_1.json");
        listener = new UpgradeListener(this);
        setSize(480, 800);
        //五个升级按钮
        findActor("Button_up0").addListener(listener);
        findActor("Button_up1").addListener(listener);
        findActor("Button_up2").addListener(listener);
        findActor("Button_up3").addListener(listener);
        findActor("Button_up4").addListener(listener);
        // The coin label is hidden here, and again once it is cast below.
        findActor("Image_5").setVisible(false);
        findActor("AtlasLabel_coin").setVisible(false);
        //商店按钮跳转到其他界面
        findActor("Button_store").addListener(listener);
        //返回和开始游戏按钮
        findActor("Button_back").addListener(listener);
        findActor("Button_start").addListener(listener);
        //初始化coinLabel
        coinLabel = (LabelAtlas)findActor("AtlasLabel_coin");
        // The value is written even though the label is hidden, and refresh overwrites it at the
        // end of the constructor.
        coinLabel.setStringValue("" + GameApp.getPreferences().getInteger("coin"));
        coinLabel.setVisible(false);
        //五个尸灵珠等级显示label
        noneLevelLabel =(LabelAtlas)findActor("AtlasLabel_level0");
        noneLevelLabel.setStringValue("" + GameApp.getPreferences().getInteger("nonelevel"));
        strongLevelLabel =(LabelAtlas)findActor("AtlasLabel_level1");
        strongLevelLabel.setStringValue("" + GameApp.getPreferences().getInteger("stronglevel"));
        fireLevelLabel =(LabelAtlas)findActor("AtlasLabel_level2");
        fireLevelLabel.setStringValue("" + GameApp.getPreferences().getInteger("firelevel"));
        coolLevelLabel =(LabelAtlas)findActor("AtlasLabel_level3");
        coolLevelLabel.setStringValue("" + GameApp.getPreferences().getInteger("coollevel"));
        flashLevelLabel =(LabelAtlas)findActor("AtlasLabel_level4");
        flashLevelLabel.setStringValue("" + GameApp.getPreferences().getInteger("flashlevel"));
        //四个尸灵珠数量显示label，默认显示为1
        strongCountLabel = (LabelAtlas)findActor("AtlasLabel_num1");
        // The placeholder "1" lasts only until refresh replaces it with the stored count.
        strongCountLabel.setStringValue("1" );
        fireCountLabel = (LabelAtlas)findActor("AtlasLabel_num2");
        fireCountLabel.setStringValue("1" );
        coolCountLabel = (LabelAtlas)findActor("AtlasLabel_num3");
        coolCountLabel.setStringValue("1");
        flashCountLabel = (LabelAtlas)findActor("AtlasLabel_num4");
        flashCountLabel.setStringValue("1");
        //vip显示label，默认隐藏
        vipLabel = (LabelAtlas)findActor("AtlasLabel_vip");
        // The VIP label and Image_49 are hidden, but refresh still writes the VIP value into the
        // label.
        vipLabel.setVisible(false);
        findActor("Image_49").setVisible(false);
        //升级所需金币显示label
        upCoin0Label = (LabelAtlas)findActor("AtlasLabel_upcoin0");
        upCoin1Label = (LabelAtlas)findActor("AtlasLabel_upcoin1");
        upCoin2Label = (LabelAtlas)findActor("AtlasLabel_upcoin2");
        upCoin3Label = (LabelAtlas)findActor("AtlasLabel_upcoin3");
        upCoin4Label = (LabelAtlas)findActor("AtlasLabel_upcoin4");
        // All five cost labels stay hidden.
        upCoin0Label.setVisible(false);
        upCoin1Label.setVisible(false);
        upCoin2Label.setVisible(false);
        upCoin3Label.setVisible(false);
        upCoin4Label.setVisible(false);
        // This call has to come last, because refresh dereferences every label field and each one
        // is null until its lookup above.
        refresh();
    }

    /**
     * 每次返回升级界面都刷新一下
     */
    public void refresh(){
        // Each getInteger call reads the current stored value, so a coin total of 250 after a
        // purchase shows as "250" on the next refresh.
        vipLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("vip")));
        strongCountLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("strongcount")));
        fireCountLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("firecount")));
        coolCountLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("coolcount")));
        flashCountLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("flashcount")));
        coinLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("coin")));
        noneLevelLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("nonelevel")));
        strongLevelLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("stronglevel")));
        fireLevelLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("firelevel")));
        coolLevelLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("coollevel")));
        flashLevelLabel.setStringValue(String.valueOf(GameApp.getPreferences().getInteger("flashlevel")));
        // The cost labels get a fixed "1" instead of a value read from preferences.
        upCoin0Label.setStringValue("1");
        upCoin1Label.setStringValue("1");
        upCoin2Label.setStringValue("1");
        upCoin3Label.setStringValue("1");
        upCoin4Label.setStringValue("1");
    }

    @Override
    public final void setActive(boolean active)
    {
      // super.setActive runs first. refresh follows on both true and false.
      super.setActive(active);
      refresh();
    }
}
