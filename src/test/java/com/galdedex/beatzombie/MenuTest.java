/*
 * Checks the menus reached from the welcome screen: defaults saved on first start, the sound and
 * music check boxes, and the about, store, map and upgrade panels. top() returns the panel on top
 * of the scene's uiStack, and offer() opens a FistDialog, reads its title and refuses it so that
 * nothing is bought. Private fields such as LabelAtlas's stringValue, SoundManager's soundEnabled
 * and ShopAction's itemId are read by reflection. Each test starts a fresh game, and some seed
 * saved values before opening a panel so that the panel reads them.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import app.ui.widget.LabelAtlas;
import app.ui.widget.LayeredGroup;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.galdedex.beatzombie.battle.BattleConfig;
import com.galdedex.beatzombie.screen.AboutScreen;
import com.galdedex.beatzombie.screen.LevelScreen;
import com.galdedex.beatzombie.screen.MapScreen;
import com.galdedex.beatzombie.screen.StoreScreen;
import com.galdedex.beatzombie.screen.UpgradeScreen;
import com.galdedex.beatzombie.screens.WelcomeScreen;
import com.morroc.gbwxr.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The menus: start, welcome check boxes, about, store, map and upgrade panels. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	private static Preferences save()
	{
		return GameApp.getPreferences();
	}

	private static Music menuMusic()
	{
		// The menu music is looked up by its asset path, the same way the game loads it.
		return AudioCache.loadMusic("sound/MenuMusic.mp3");
	}

	/** The panel on top of the scene, or null. */
	private static Object top(Play play)
	{
		return play.scene().uiStack.size > 0 ? play.scene().uiStack.peek() : null;
	}

	/** Taps the widget and closes the FistDialog it opened; returns the offer's title. */
	private static String offer(Play play, String widget)
	{
		play.tap(widget);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(widget, dialog instanceof FistDialog && dialog.isShowing());
		String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
		// Refusing closes the dialog so that the next offer starts from a clean state, and the
		// frame then handles the dismissal.
		dialog.findViewById(R.id.no).performClick();
		play.frames(1);
		return title;
	}

	private static Object field(Object owner, Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static String label(Play play, String name) throws Exception
	{
		// Reads the text an atlas label shows on the top panel.
		return (String) field(play.scene().uiStack.peek().findActor(name), LabelAtlas.class, "stringValue");
	}

	@Test
	public void startSavesDefaultsOnceShowsWelcomeAndPlaysMenuMusic() throws Exception
	{
		Play play = Play.start();
		assertTrue(play.scene() instanceof WelcomeScreen);
		assertTrue(menuMusic().isPlaying());
		assertEquals(9999, save().getInteger("coin"));
		assertEquals(1, save().getInteger("record"));
		// Changed values must survive a second start, so defaults are written only when none are
		// saved.
		save().putInteger("coin", 5).putInteger("record", 12).flush();

		play = Play.start();
		assertTrue(play.scene() instanceof WelcomeScreen);
		assertEquals(5, save().getInteger("coin"));
		assertEquals(12, save().getInteger("record"));
	}

	@Test
	public void soundAndMusicBoxesSwitchTheSettings() throws Exception
	{
		Play play = Play.start();
		play.tap("CheckBox_sound");
		assertFalse(save().getBoolean("sound"));
		// Turning sound off reaches the SoundManager at once, and the music setting is left alone.
		assertEquals(false, field(GameApp.getAudioController(), SoundManager.class, "soundEnabled"));
		assertTrue(save().getBoolean("music"));
		play.tap("CheckBox_music");
		assertFalse(save().getBoolean("music"));
		// Turning music off drops the volume to 0 but keeps the track playing, and turning it back
		// on restores 0.5.
		assertEquals(0f, menuMusic().getVolume(), 0);
		assertTrue(menuMusic().isPlaying());

		play.tap("CheckBox_music");
		assertTrue(save().getBoolean("music"));
		assertEquals(0.5f, menuMusic().getVolume(), 0);

		// A new welcome screen shows the saved settings: sound off, music on.
		play.tap("Button_start");
		// Start then back builds a new welcome screen, which reads its check boxes from the saved
		// settings.
		play.tap("Button_back");
		LayeredGroup sound = (LayeredGroup) play.scene().stage.getRoot().findActor("CheckBox_sound");
		LayeredGroup music = (LayeredGroup) play.scene().stage.getRoot().findActor("CheckBox_music");
		// An active box marks a setting that is off: sound is off and music is on.
		assertTrue(sound.isActive());
		assertFalse(music.isActive());
		play.tap("CheckBox_sound");
		assertTrue(save().getBoolean("sound"));
		assertEquals(true, field(GameApp.getAudioController(), SoundManager.class, "soundEnabled"));
		assertFalse(sound.isActive());
	}

	@Test
	public void aboutOpensAndExitClosesIt() throws Exception
	{
		Play play = Play.start();
		play.tap("Button_about");
		assertTrue(top(play) instanceof AboutScreen);
		play.tap("Button_exit");
		assertEquals(null, top(play));
		// With the about panel closed, the welcome screen's own buttons take touches again.
		assertTrue(play.touchable().contains("Button_about"));
	}

	@Test
	public void storeOffersItsFourItemsAndBackClosesIt() throws Exception
	{
		Play play = Play.start();
		play.tap("Button_store");
		assertTrue(top(play) instanceof StoreScreen);
		assertEquals("重磅拳", offer(play, "Button_buy1"));
		assertEquals("爆裂拳", offer(play, "Button_buy2"));
		assertEquals("冰霜拳", offer(play, "Button_buy3"));
		assertEquals("闪电拳", offer(play, "Button_buy4"));
		// Refusing all four offers leaves strongcount at its starting 3.
		assertEquals(3, save().getInteger("strongcount"));

		play.tap("Button_back");
		assertEquals(null, top(play));
		play.tap("Button_about");
		// About opens after the store is closed, so no leftover panel blocks the welcome screen.
		assertTrue(top(play) instanceof AboutScreen);
	}

	@Test
	public void mapOneOpensTheUpgradePanelAndBackReturnsToWelcome() throws Exception
	{
		Play play = Play.start();
		play.tap("Button_start");
		assertTrue(top(play) instanceof MapScreen);
		// Maps 2 and 3 are shut with the starting record of 1, so these taps leave the map panel
		// as it is.
		play.tap("Image_map2");
		play.tap("Image_map3");
		assertTrue(top(play) instanceof MapScreen);
		play.tap("Image_map1");
		assertTrue(top(play) instanceof UpgradeScreen);
		assertEquals(1, BattleConfig.mapNumber);
		play.tap("Button_back");
		assertTrue(top(play) instanceof MapScreen);

		WelcomeScreen before = (WelcomeScreen) play.scene();
		play.tap("Button_back");
		// Back from the map panel replaces the scene with a new welcome screen instead of only
		// removing the panel.
		assertTrue(play.scene() instanceof WelcomeScreen && play.scene() != before);
		assertEquals(null, top(play));
		assertTrue(menuMusic().isPlaying());
	}

	@Test
	public void backClosesTheTopPanelAndAsksBeforeExitWithNone() throws Exception
	{
		Play play = Play.start();
		play.tap("Button_store");
		// The back key closes the top panel just as a back button would.
		play.back();
		assertEquals(null, top(play));
		play.tap("Button_about");
		assertTrue(top(play) instanceof AboutScreen);
		play.back();

		play.tap("Button_start");
		play.tap("Image_map1");
		play.back();
		assertTrue(top(play) instanceof MapScreen);
		// Back from the upgrade panel removes it, leaving only the map panel on the stack.
		assertEquals(1, play.scene().uiStack.size);
		play.tap("Image_map1");
		assertTrue(top(play) instanceof UpgradeScreen);
		play.back();
		play.back();
		assertEquals(null, top(play));
		// With no panel left, no exit prompt has opened yet.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		play.back();
		// One more back with nothing open asks before exiting.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Maps 2 and 3 open only once record passes 9 and 18. */
	@Test
	public void mapsUnlockWhenRecordPasses9And18() throws Exception
	{
		Play play = Play.start();
		int[] records = {9, 10, 18, 19};
		String[] open = {"Image_map1", "Image_map1 Image_map2", "Image_map1 Image_map2",
				"Image_map1 Image_map2 Image_map3"};
		for (int i = 0; i < records.length; i++)
		{
			save().putInteger("record", records[i]).flush();
			play.tap("Button_start");
			assertEquals(open[i] + " Button_back", String.join(" ", play.touchable()));
			// Back returns to a new welcome screen, so the next round reads the record that was
			// just saved.
			play.tap("Button_back");
		}
		play.tap("Button_start");
		play.tap("Image_map3");
		assertTrue(top(play) instanceof UpgradeScreen);
		assertEquals(3, BattleConfig.mapNumber);
	}

	@Test
	public void upgradeShowsSavedValuesAndOffersTheFiveLevelUps() throws Exception
	{
		Play play = Play.start();
		// The values are saved before the upgrade panel opens, so its labels show them.
		save().putInteger("firelevel", 4).putInteger("coolcount", 7).flush();
		play.tap("Button_start");
		play.tap("Image_map1");
		assertEquals("4", label(play, "AtlasLabel_level2"));
		assertEquals("1", label(play, "AtlasLabel_level3"));
		assertEquals("7", label(play, "AtlasLabel_num3"));
		// Keys that were not seeded show their defaults, such as the starting fist count of 3.
		assertEquals("3", label(play, "AtlasLabel_num4"));
		for (int i = 0; i < 5; i++)
		{
			assertEquals("拳头升级", offer(play, "Button_up" + i));
			// Buttons up0 to up4 pick shop items 101 to 105, that is 101 + i.
			assertEquals(101 + i, field(ShopAction.getInstance(), ShopAction.class, "itemId"));
		}

		play.tap("Button_store");
		assertTrue(top(play) instanceof StoreScreen);
		// flashcount is changed while the store covers the upgrade panel.
		save().putInteger("flashcount", 53).flush();
		play.tap("Button_back");
		assertTrue(top(play) instanceof UpgradeScreen);
		// Returning from the store refreshes the upgrade labels, so the new count of 53 appears.
		assertEquals("53", label(play, "AtlasLabel_num4"));

		play.tap("Button_start");
		// Start on the upgrade panel opens the level panel.
		assertTrue(top(play) instanceof LevelScreen);
	}
}
