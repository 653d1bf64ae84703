/*
 * Checks the level panel, which shows nine eyes for the stages of the chosen map. Eye i on map m
 * starts stage (m − 1) × 9 + i + 1 and reads its stars from star<stage − 1>. The saved record
 * decides which eyes are open. eyes() renders the panel as one line, using reflection for the
 * private fields and the isUnlocked method. Each row of the table sets record and
 * BattleConfig.mapNumber before building a new LevelScreen.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.brashmonkey.spriter.Player;
import com.galdedex.beatzombie.battle.BattleConfig;
import com.galdedex.beatzombie.screen.LevelScreen;
import com.galdedex.beatzombie.screen.MapScreen;
import com.galdedex.beatzombie.screens.GameScreen;
import game.scene.Actor;
import game.scene.Parent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level panel: nine animated eyes, opened and starred by the record and the chosen map. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest
{
	/**
	 * The declaring class is passed in because getDeclaredField does not see fields inherited from
	 * a superclass.
	 */
	static Object field(Object owner, Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static Actor eye(LevelScreen level, int index)
	{
		// Only direct children of the panel are searched, and both the class name and the widget
		// name must match.
		for (Actor actor : level.getChildren())
			if (actor.getClass().getSimpleName().equals("EyeButton") && actor.getName().equals("Image_eye" + index))
				return actor;
		// A missing eye fails the test.
		throw new AssertionError("no eye " + index);
	}

	static boolean visible(Actor actor) throws Exception
	{
		return (Boolean) field(actor, Actor.class, "visible");
	}

	/** Each eye: "-" when shut, else the stars shown under it (0 when it has no star bar). */
	static String eyes(LevelScreen level) throws Exception
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 9; i++)
		{
			Actor eye = eye(level, i);
			Method unlocked = eye.getClass().getMethod("isUnlocked");
			unlocked.setAccessible(true);
			Parent bar = (Parent) level.findActor("Panel_start" + i);
			int stars = 0;
			for (int star = 1; star <= 3; star++)
				if (visible(bar) && visible(bar.findActor("Image_start" + star))) stars++;
			// For example, a fresh save gives "0 - - - - - - - -": eye 0 is open with no stars and
			// the other eight are shut.
			text.append(i == 0 ? "" : " ").append((Boolean) unlocked.invoke(eye) ? "" + stars : "-");
		}
		return text.toString();
	}

	@Test
	public void anOpenEyeStartsItsStageAShutOneDoesNothing() throws Exception
	{
		Play play = Play.start();
		play.tap("Button_start");
		play.tap("Image_map1");
		play.tap("Button_start");
		LevelScreen level = (LevelScreen) play.scene().uiStack.peek();
		assertEquals("0 - - - - - - - -", eyes(level));
		// The open eye and a shut eye play different named animations.
		Player open = (Player) field(eye(level, 0), eye(level, 0).getClass(), "animation");
		assertEquals("open", open.getAnimation().name);
		assertEquals("biyan", ((Player) field(eye(level, 1), eye(level, 1).getClass(), "animation")).getAnimation().name);
		int time = open.getTime();
		play.frames(1);
		// The open animation's time moves on with each frame.
		assertNotEquals(time, open.getTime());

		// stageLevel is set to a wrong value first, so the final assert shows that tapping eye 0
		// really sets stage 1.
		BattleConfig.stageLevel = 5;
		play.tap("Image_eye1");
		// A shut eye ignores the tap, and the same level panel stays on top.
		assertSame(level, play.scene().uiStack.peek());
		play.tap("Button_back");
		assertTrue(play.scene().uiStack.peek() instanceof MapScreen);

		play.tap("Image_map1");
		play.tap("Button_start");
		play.tap("Image_eye0");
		assertTrue(play.scene() instanceof GameScreen);
		assertEquals(1, BattleConfig.stageLevel);
	}

	@Test
	public void eyesOpenAndShowStarsByRecordAndMap() throws Exception
	{
		Play play = Play.start();
		Preferences save = GameApp.getPreferences();
		// Stars for stages 1, 2, 10 and 19 are seeded once for all rows.
		save.putInteger("star0", 3).putInteger("star1", 2).putInteger("star9", 3).putInteger("star18", 2).flush();
		// record, map, eyes, then an eye to tap and the stage it starts
		Object[][] cases = {
			{4, 1, "3 2 1 0 - - - - -"},
			{12, 1, "3 2 1 1 1 1 1 1 1"},
			{12, 2, "3 1 0 - - - - - -", 2, 12},
			{19, 1, "3 2 1 1 1 1 1 1 1"},
			{19, 2, "3 1 1 1 1 1 1 1 1"},
			{25, 3, "2 1 1 1 1 1 0 - -", 6, 25},
		};
		for (Object[] row : cases)
		{
			save.putInteger("record", (Integer) row[0]).flush();
			BattleConfig.mapNumber = (Integer) row[1];
			// A new panel is built for each row, because the record and the map are read when it
			// is constructed.
			LevelScreen level = new LevelScreen();
			assertEquals("record " + row[0] + ", map " + row[1], row[2], eyes(level));
			if (row.length == 3) continue;
			// The panel is pushed only for rows that tap an eye, so that play.tap finds the eye on
			// the top panel.
			GameApp.getInstance().push(level);
			play.tap("Image_eye" + row[3]);
			assertTrue(play.scene() instanceof GameScreen);
			assertEquals(row[4], BattleConfig.stageLevel);
		}
	}
}
