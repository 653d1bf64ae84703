/*
 * Drives whole battles through taps and frame steps. battle seeds the random source, stores a
 * record and taps through the menus to the field; inReach steps frames until a zombie is tappable;
 * the hit helpers tap relative to its feet, one of them with every nextInt answer fixed. The tests
 * then read stage children, the stored weapon counts, the selector's x and private fields reached
 * by reflection to check spawning, damage, weapon use, drops, lives, the win and fail panels, and
 * pausing.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.brashmonkey.spriter.Player;
import com.galdedex.beatzombie.battle.BattleConfig;
import com.galdedex.beatzombie.battle.BattleStage;
import com.galdedex.beatzombie.battle.TouchType;
import com.galdedex.beatzombie.battle.Zombie;
import com.galdedex.beatzombie.screen.FailScreen;
import com.galdedex.beatzombie.screen.LevelScreen;
import com.galdedex.beatzombie.screen.PauseScreen;
import com.galdedex.beatzombie.screen.WinScreen;
import com.galdedex.beatzombie.screens.GameScreen;
import game.scene.Actor;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Battles played as a player does: map 1 (level.csv: 3 waves of 3 zombies), taps on the field. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest
{
	/** Opens eye `eye` of map 1 with the given record, from the welcome screen. */
	static GameScreen battle(Play play, int record, int eye)
	{
		// The fixed seed makes rolls drawn from the shared random source repeat from run to run.
		MathUtils.random.setSeed(7);
		GameApp.getPreferences().putInteger("record", record).flush();
		play.tap("Button_start");
		play.tap("Image_map1");
		play.tap("Button_start");
		play.tap("Image_eye" + eye);
		// After the last tap the current scene must be the battle screen, or the cast fails.
		return (GameScreen) play.scene();
	}

	/** Runs frames until a zombie walks where a tap reaches it (clear of the buttons). */
	static Zombie inReach(Play play, BattleStage zombies)
	{
		// Advances one frame after each scan and gives up after 2000; the y band from 60 to 680 is
		// where a tap reaches a zombie.
		for (int i = 0; i < 2000; i++, play.frames(1))
			for (Actor zombie : zombies.getChildren())
				if (zombie.getY() > 60 && zombie.getY() < 680) return (Zombie) zombie;
		throw new AssertionError("no zombie came in reach\n" + play.screen());
	}

	/** Taps the zombie: attacks are measured from 60 above its feet. */
	static void hit(Play play, Actor zombie)
	{
		// The y is flipped against Play.HEIGHT and moved 60 up the field, so a zombie at y 400 is
		// tapped at HEIGHT - 460.
		play.tap(zombie.getX(), Play.HEIGHT - zombie.getY() - 60);
	}

	/** Taps the zombie while every roll of the dice answers its `roll`-th value (0: no drop). */
	static void hit(Play play, Actor zombie, int roll)
	{
		Random dice = MathUtils.random;
		// Only nextInt is overridden; clamping to bound - 1 keeps the forced answer in range, so a
		// roll of 39 against a bound of 10 answers 9.
		MathUtils.random = new RandomXS128()
		{
			@Override
			public int nextInt(int bound)
			{
				return Math.min(roll, bound - 1);
			}
		};
		try
		{
			hit(play, zombie);
		}
		finally
		{
			// Restored in finally, so a failing tap cannot leave the fixed dice in later frames or
			// tests.
			MathUtils.random = dice;
		}
	}

	static int count(String weapon)
	{
		// Each weapon's count is stored under its name plus count, as in strongcount or firecount.
		return GameApp.getPreferences().getInteger(weapon + "count");
	}

	static float selector(GameScreen screen)
	{
		// The selector's x shows which button it sits on: 143 after Button_1, and 48 when no
		// weapon is chosen.
		return screen.stage.getRoot().findActor("Image_kuang").getX();
	}

	static Object field(Object owner, Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		// Lets the tests read private fields such as the zombie's sprite and an actor's visible
		// flag.
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void theFirstWaveWalksThePathsAndATapHitsWithTheSelectedWeapon() throws Exception
	{
		Play play = Play.start();
		GameScreen screen = battle(play, 1, 0);
		BattleStage zombies = screen.getZombieSpawner();
		play.frames(3);
		// Three frames are enough to bring in the whole first wave; each zombie starts at y 800 on
		// one of three path x positions.
		assertEquals(3, zombies.getChildren().size);
		for (Actor zombie : zombies.getChildren())
		{
			assertEquals(800, zombie.getY(), 0);
			assertTrue(zombie.getX() == 60 || zombie.getX() == 150 || zombie.getX() == 240);
		}
		Player sprite = (Player) field(zombies.getChildren().first(), Zombie.class, "sprite");
		int time = sprite.getTime();
		play.frames(1);
		// The sprite's time changing across one frame shows its animation is being stepped.
		assertNotEquals(time, sprite.getTime());

		play.tap("Button_1");
		assertEquals(143, selector(screen), 0);
		Zombie zombie = inReach(play, zombies);
		hit(play, zombie, 0);
		assertFalse(zombie.isInStage());
		// Roll 0 gives no drop, so the single strong tap that killed the zombie leaves 3 - 1 = 2.
		assertEquals(2, count("strong"));
		// One blood effect stays for each zombie no longer on the field.
		assertEquals(3 - zombies.getChildren().size, screen.getBloodEffect().getChildren().size);

		// Waits for an unhit zombie to get through; losing the first life hides Image_blood3 while
		// Image_blood2 stays shown.
		for (int i = 0; i < 2000 && zombies.getLives() == 3; i++) play.frames(1);
		assertEquals(2, zombies.getLives());
		assertFalse((Boolean) field(screen.stage.getRoot().findActor("Image_blood3"), Actor.class, "visible"));
		assertTrue((Boolean) field(screen.stage.getRoot().findActor("Image_blood2"), Actor.class, "visible"));
	}

	@Test
	public void hitsAddUpAndAColdOneFreezes() throws Exception
	{
		Play play = Play.start();
		GameScreen screen = battle(play, 9, 8);
		assertEquals(9, BattleConfig.stageLevel);
		BattleStage zombies = screen.getZombieSpawner();
		play.tap("Button_3");
		Zombie zombie = inReach(play, zombies);
		// The cold tap leaves the zombie standing and uses one cool count, leaving 2.
		hit(play, zombie);
		assertTrue(zombie.isInStage());
		assertEquals(2, count("cool"));
		float y = zombie.getY();
		play.frames(90);
		// Ninety frames later the frozen zombie has not moved.
		assertEquals(y, zombie.getY(), 0);

		// Stage 9: type 1 has 100 + 5*3*8 = 220 health, type 2 has 110 + 5*4*8 = 270; fists deal 110.
		play.tap("Button_0");
		// hits counts the cold tap too, so 2 means one fist hit finished a type 1 zombie and 3
		// means two fist hits finished a type 2 one; the cap of 5 ends the loop if it never dies.
		int hits = 1;
		while (zombie.isInStage() && hits < 5)
		{
			hit(play, zombie, 0);
			hits++;
		}
		assertEquals(zombie.getLevel() == 1 ? 2 : 3, hits);
		// Fist taps use no cool count.
		assertEquals(2, count("cool"));
	}

	@Test
	public void weaponsAreChosenOnlyWithACountLeftAndEachTapUsesOne() throws Exception
	{
		Play play = Play.start();
		// Zero fire and one strong are stored before the battle opens, so the test can run the
		// strong weapon out.
		GameApp.getPreferences().putInteger("firecount", 0).putInteger("strongcount", 1).flush();
		GameScreen screen = battle(play, 1, 0);
		play.tap("Button_2");
		// Button_2 does not select: the selector stays at 48 and the chosen touch stays none.
		assertEquals(48, selector(screen), 0);
		assertSame(TouchType.none, screen.getSelectedWeapon());

		play.tap(400, 400);
		// A tap with no weapon chosen leaves the strong count at 1.
		assertEquals(1, count("strong"));
		play.tap("Button_1");
		assertEquals(143, selector(screen), 0);
		play.tap(400, 400);
		// The last strong use drops the count to 0, moves the selector back to 48 and clears the
		// choice; Button_1 then no longer selects.
		assertEquals(0, count("strong"));
		assertEquals(48, selector(screen), 0);
		assertSame(TouchType.none, screen.getSelectedWeapon());
		play.tap("Button_1");
		assertEquals(48, selector(screen), 0);
	}

	@Test
	public void aTenDropCreditsTen() throws Exception
	{
		Play play = Play.start();
		GameScreen screen = battle(play, 1, 0);
		BattleStage zombies = screen.getZombieSpawner();
		Zombie zombie = inReach(play, zombies);
		hit(play, zombie, 39); // the drop roll 1 + 39 = 40 gives ten strong fists
		assertFalse(zombie.isInStage());
		int killed = 3 - zombies.getChildren().size;
		// Each kill adds ten strong to the starting 3 and fire stays at 3, so one kill gives 13.
		assertEquals(3 + 10 * killed, count("strong"));
		assertEquals(3, count("fire"));
		// One coin effect appears per kill.
		assertEquals(killed, screen.getCoinEffects().getChildren().size);
	}

	@Test
	public void losingEveryLifeShowsTheFailPanel() throws Exception
	{
		Play play = Play.start();
		GameScreen screen = battle(play, 1, 0);
		// Without taps every zombie gets through; the loop stops when a panel opens, capped at
		// 3000 frames.
		for (int i = 0; i < 3000 && screen.uiStack.size == 0; i++) play.frames(1);
		assertEquals(0, screen.getZombieSpawner().getLives());
		assertTrue(screen.uiStack.peek() instanceof FailScreen);
		// Once every life is lost, all three blood images are hidden.
		for (int i = 1; i <= 3; i++)
			assertFalse((Boolean) field(screen.stage.getRoot().findActor("Image_blood" + i), Actor.class, "visible"));
	}

	@Test
	public void clearingEveryWaveShowsTheWinPanelOnce() throws Exception
	{
		Play play = Play.start();
		GameScreen screen = battle(play, 1, 0);
		BattleStage zombies = screen.getZombieSpawner();
		Set<Actor> seen = new HashSet<>();
		// Each pass taps the first reachable zombie with no drop until a panel opens; the empty
		// field between waves is stepped one frame at a time.
		for (int frames = 0; screen.uiStack.size == 0; frames++)
		{
			assertTrue("no panel after " + seen.size() + " zombies", frames < 3000);
			if (zombies.getChildren().size == 0)
			{
				play.frames(1);
				continue;
			}
			Zombie zombie = inReach(play, zombies);
			// Every zombie on the field is recorded, so nine distinct actors show that all three
			// waves of three came.
			for (Actor each : zombies.getChildren()) seen.add(each);
			hit(play, zombie, 0);
			// Tapping every zombie as it comes in reach costs no life.
			assertEquals(3, zombies.getLives());
		}
		assertEquals(9, seen.size());
		assertTrue(screen.uiStack.peek() instanceof WinScreen);
		// The end of the battle was queued once, not again at each frame of the wait.
		assertEquals(0, zombies.getActions().size);
		// Six hundred more frames open no second panel.
		play.frames(600);
		assertEquals(1, screen.uiStack.size);
	}

	@Test
	public void pauseResumesStartsAgainOrGoesBackToTheLevels() throws Exception
	{
		Play play = Play.start();
		GameScreen screen = battle(play, 1, 0);
		Zombie zombie = inReach(play, screen.getZombieSpawner());
		play.tap("Button_stop");
		assertTrue(screen.uiStack.peek() instanceof PauseScreen);
		float y = zombie.getY();
		play.frames(60);
		// While paused, sixty frames leave the zombie where it was.
		assertEquals(y, zombie.getY(), 0);
		play.tap("Button_next");
		assertEquals(0, screen.uiStack.size);
		play.frames(30);
		// Button_next closes the panel and the zombie walks on, its y falling.
		assertTrue(zombie.getY() < y);

		play.tap("Button_stop");
		play.tap("Button_again");
		// Button_again builds a new battle screen with full lives and the game music playing.
		assertNotEquals(screen, play.scene());
		screen = (GameScreen) play.scene();
		assertEquals(3, screen.getZombieSpawner().getLives());
		assertTrue(AudioCache.loadMusic("sound/GameMusic.mp3").isPlaying());

		play.tap("Button_stop");
		play.tap("Button_back");
		// Button_back shows the level panel and swaps the game music for the menu music.
		assertTrue(screen.uiStack.peek() instanceof LevelScreen);
		assertTrue(AudioCache.loadMusic("sound/MenuMusic.mp3").isPlaying());
		assertFalse(AudioCache.loadMusic("sound/GameMusic.mp3").isPlaying());
	}
}
