/*
 * Drives a battle to its end and checks the result panels and what they save. battle() walks the
 * menus from the welcome screen to stage 1 of map 1. win() forces the milestone and waits long
 * enough for the win panel to appear, and escape() adds zombies that leave the field at once, each
 * costing one life. Saved results use star<stage − 1> for a stage's stars and record for the
 * highest unlocked stage. The private Actor field "visible" is read by reflection to tell which
 * stars a panel shows.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import app.ui.widget.UiLoader;
import com.badlogic.gdx.Preferences;
import com.galdedex.beatzombie.battle.BattleConfig;
import com.galdedex.beatzombie.battle.BattleStage;
import com.galdedex.beatzombie.battle.Zombie;
import com.galdedex.beatzombie.screen.BoxScreen;
import com.galdedex.beatzombie.screen.FailScreen;
import com.galdedex.beatzombie.screen.LevelScreen;
import com.galdedex.beatzombie.screen.WinScreen;
import com.galdedex.beatzombie.screens.GameScreen;
import com.morroc.gbwxr.R;
import game.scene.Actor;
import game.scene.Parent;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The end of a battle: the win and fail panels, and the box panel a x100 drop opens. */
@RunWith(RobolectricTestRunner.class)
public class EndGameTest
{
	private static Preferences save()
	{
		return GameApp.getPreferences();
	}

	/** From the welcome screen to stage 1 of map 1, as a player goes. */
	private static GameScreen battle(Play play)
	{
		// The taps go to the welcome screen's start button, map 1, the start button of the upgrade
		// panel map 1 opens, and finally the first eye of the level panel.
		play.tap("Button_start");
		play.tap("Image_map1");
		play.tap("Button_start");
		play.tap("Image_eye0");
		return (GameScreen) play.scene();
	}

	private static UiLoader top(Play play)
	{
		// Returns null when no panel is open, so instanceof checks fail as asserts instead of
		// throwing.
		return play.scene().uiStack.size > 0 ? play.scene().uiStack.peek() : null;
	}

	/** All waves are cleared: the battle calls showMilestone, the win panel follows 1.5 s later. */
	private static void win(Play play)
	{
		((GameScreen) play.scene()).showMilestone();
		// 100 frames at 1/60 s each come to about 1.67 s, just past the 1.5 s delay before the win
		// panel appears.
		play.frames(100);
		// The screen dump becomes the failure message.
		assertTrue(play.screen(), top(play) instanceof WinScreen);
	}

	/** n zombies walk off the field on the next frame, each costing a life. */
	private static void escape(Play play, int n)
	{
		BattleStage zombies = ((GameScreen) play.scene()).getZombieSpawner();
		// A y of −200 places each zombie below the field, so every one of them escapes on the next
		// frame.
		for (int i = 0; i < n; i++) zombies.addActor(new Zombie(zombies, 1, 240, -200));
		play.frames(1);
	}

	private static boolean visible(Actor actor) throws Exception
	{
		// visible is declared on Actor itself, so the field is looked up there whatever the
		// runtime subclass is.
		Field field = Actor.class.getDeclaredField("visible");
		field.setAccessible(true);
		return field.getBoolean(actor);
	}

	private static boolean star(UiLoader panel, int n) throws Exception
	{
		// The three stars are Image_start1 to Image_start3 inside Panel_start.
		return visible(((Parent) panel.findActor("Panel_start")).findActor("Image_start" + n));
	}

	@Test
	public void winPanelSavesTheWinAndLeadsToLevelsAgainAndNext() throws Exception
	{
		Play play = Play.start();
		GameScreen first = battle(play);
		win(play);
		// Stage 1 is stored under star0, and 3 lives left give 3 stars; record goes from 1 to 2.
		assertEquals(3, save().getInteger("star0"));
		assertEquals(2, save().getInteger("record"));

		play.tap("Button_next");
		// Next builds a new GameScreen instead of reusing the one that was won.
		assertNotSame(first, play.scene());
		assertEquals(2, BattleConfig.stageLevel);
		assertEquals(0, play.scene().uiStack.size);

		win(play);
		GameScreen second = (GameScreen) play.scene();
		// Again also builds a new battle, but for the same stage, so stageLevel stays 2.
		play.tap("Button_again");
		assertNotSame(second, play.scene());
		assertEquals(2, BattleConfig.stageLevel);

		win(play);
		play.tap("Button_level");
		assertTrue(top(play) instanceof LevelScreen);
		// Leaving for the levels brings back the level panel and restarts the menu music.
		assertTrue(AudioCache.loadMusic("sound/MenuMusic.mp3").isPlaying());

		// Stage 27 is the last: next starts over at stage 1.
		play.tap("Image_eye0");
		// The stage is forced to 27 after the battle starts, so the win counts as the last stage.
		BattleConfig.stageLevel = 27;
		win(play);
		play.tap("Button_next");
		// 27 wraps to 1, not 28.
		assertEquals(1, BattleConfig.stageLevel);
	}

	/**
	 * Stars are the lives left, and a stage's stars are only ever raised; record rises by one
	 * when the newest unlocked stage, or one beyond it, is cleared.
	 */
	@Test
	public void winScreenStarAndRecordRules() throws Exception
	{
		Play play = Play.start();
		GameScreen battle = battle(play);

		// Building a WinScreen directly runs its save logic without pushing the panel.
		WinScreen panel = new WinScreen(battle);
		assertTrue(star(panel, 1) && star(panel, 2) && star(panel, 3));
		assertEquals(3, save().getInteger("star0"));
		assertEquals(2, save().getInteger("record"));

		// One escape leaves 2 lives, so the panel shows 2 stars, but star0 keeps its 3 because a
		// lower result never overwrites a higher one.
		escape(play, 1);
		panel = new WinScreen(battle);
		assertTrue(star(panel, 2));
		assertFalse(star(panel, 3));
		assertEquals(3, save().getInteger("star0"));
		assertEquals(2, save().getInteger("record"));

		// Stage 2 is the current record, so clearing it saves star1 and raises record from 2 to 3.
		BattleConfig.stageLevel = 2;
		new WinScreen(battle);
		assertEquals(2, save().getInteger("star1"));
		assertEquals(3, save().getInteger("record"));

		escape(play, 1);
		// A second escape leaves 1 life: stage 7 saves 1 star under star6, and record is expected
		// to become 4.
		BattleConfig.stageLevel = 7;
		panel = new WinScreen(battle);
		assertTrue(star(panel, 1));
		assertFalse(star(panel, 2));
		assertEquals(1, save().getInteger("star6"));
		assertEquals(4, save().getInteger("record"));
	}

	@Test
	public void failPanelStopsTheBattleAndLeadsToAgainAndLevels() throws Exception
	{
		Play play = Play.start();
		GameScreen first = battle(play);
		// Three escapes use up all 3 lives and bring up the fail panel.
		escape(play, 3);
		assertTrue(play.screen(), top(play) instanceof FailScreen);
		// A further escape after the fail changes nothing: lives stay at 0 and no second panel is
		// stacked, so the battle has stopped.
		escape(play, 1);
		assertEquals(0, first.getZombieSpawner().getLives());
		assertEquals(1, first.uiStack.size);

		play.tap("Button_again");
		assertNotSame(first, play.scene());
		// Again starts a fresh battle with its full 3 lives.
		assertEquals(3, ((GameScreen) play.scene()).getZombieSpawner().getLives());
		assertEquals(0, play.scene().uiStack.size);

		escape(play, 3);
		play.tap("Button_level");
		assertTrue(top(play) instanceof LevelScreen);
		assertTrue(AudioCache.loadMusic("sound/MenuMusic.mp3").isPlaying());
	}

	@Test
	public void x100DropOpensTheBoxPanelWhichOffersItsItem() throws Exception
	{
		Play play = Play.start();
		GameScreen battle = battle(play);
		// A zombie at stage y 500 drops the x100 coin. 30 frames let it settle, and a tap at
		// screen y 800 − 500 = 300 hits it.
		battle.getCoinEffects().showFire100(new Zombie(battle.getZombieSpawner(), 1, 240, 500));
		play.frames(30);
		play.tap(240, 300);
		UiLoader box = top(play);
		assertTrue(play.screen(), box instanceof BoxScreen);
		assertTrue(visible(box.findActor("Image_box3")));
		// Opening the box takes the coin off the stage.
		assertFalse(battle.getCoinEffects().fireCoinActor.isInStage());

		play.tap("Button_yes");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FistDialog && dialog.isShowing());
		assertEquals("爆裂拳100发", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
		dialog.findViewById(R.id.yes).performClick();
		play.frames(1);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		// The unpaid answer keeps firecount at 3, and the box panel stays on top so the player can
		// try again or leave.
		assertEquals(3, save().getInteger("firecount"));
		assertTrue(top(play) == box);

		play.tap("Button_exit");
		// Exit closes the box panel and leaves the battle without panels.
		assertEquals(0, battle.uiStack.size);
	}
}
