package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.badlogic.gdx.math.MathUtils;
import com.galdedex.beatzombie.screens.WelcomeScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and plays the steps given in the system property "steps",
 * separated by ';': "tap X Y" (y from the top of the 480x800 screen), "tap WIDGET", "back",
 * "press WORD" (a button of the Android dialog on show), "show LAYOUT" (a UiLoader panel),
 * "drag X1 Y1 X2 Y2", "frames N". After the start and after each step it prints what is on the
 * screen.
 * Run by: mvn -q test -Dtest=Launcher -Dsteps="tap Button_start; frames 30"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start() throws Exception
	{
		// The same steps play the same game: zombies, paths and drops come from this seed.
		MathUtils.random.setSeed(Long.getLong("seed", 1));
		Play play = Play.start();
		System.out.println("> start\n" + play.screen());
		assertTrue(play.scene() instanceof WelcomeScreen);
		assertTrue(play.touchable().contains("Button_start"));
		SharedPreferences save = play.activity.getSharedPreferences("save", Context.MODE_PRIVATE);
		assertFalse(save.getBoolean("firstRun", true));
		assertEquals(9999, save.getInt("coin", 0));
		assertEquals(3, save.getInt("strongcount", 0));
		assertEquals(1, save.getInt("nonelevel", 0));

		for (String step : System.getProperty("steps", "").split(";"))
		{
			String[] words = step.trim().split("\\s+");
			switch (words[0])
			{
				case "": continue;
				case "tap":
					if (words.length == 2) play.tap(words[1]);
					else play.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "back": play.back(); break;
				case "press": play.press(words[1]); break;
				case "show": play.show(words[1]); break;
				case "drag":
					play.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]),
							Float.parseFloat(words[4]));
					break;
				case "frames": play.frames(Integer.parseInt(words[1])); break;
				default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("> " + step.trim() + "\n" + play.screen());
		}
	}
}
