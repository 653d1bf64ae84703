/*
 * Each shop item is bought in turn during a battle, and the test checks that the purchase adds
 * exactly that item's amounts to the saved counts and levels. For every row of CREDITS it records
 * the preference values, arms GameInterface to report the next billing as paid, and selects the
 * item. It then confirms the FistDialog, waits a frame, and compares each key against its before
 * value plus that row's credit. Items accumulate across the loop, so each check is relative to the
 * values read just before that item.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import cn.cmgame.billing.api.GameInterface;
import com.galdedex.beatzombie.screen.BoxScreen;
import com.galdedex.beatzombie.screens.GameScreen;
import com.morroc.gbwxr.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ShopAction.applyPurchase credits each item once the billing stand-in answers paid. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest
{
	/**
	 * Preference keys in the same order as columns 1 to 9 of each CREDITS row, so KEYS[k] pairs
	 * with credit[k + 1].
	 */
	private static final String[] KEYS = {"strongcount", "firecount", "coolcount", "flashcount",
			"nonelevel", "stronglevel", "firelevel", "coollevel", "flashlevel"};

	/** Item, then what it adds to each of KEYS. */
	private static final int[][] CREDITS = {
			{1, 50, 0, 0, 0, 0, 0, 0, 0, 0},
			{2, 0, 50, 0, 0, 0, 0, 0, 0, 0},
			{3, 0, 0, 50, 0, 0, 0, 0, 0, 0},
			{4, 0, 0, 0, 50, 0, 0, 0, 0, 0},
			{5, 100, 0, 0, 0, 0, 0, 0, 0, 0},
			{6, 0, 100, 0, 0, 0, 0, 0, 0, 0},
			{7, 0, 0, 100, 0, 0, 0, 0, 0, 0},
			{8, 0, 0, 0, 100, 0, 0, 0, 0, 0},
			{9, 50, 50, 50, 50, 0, 0, 0, 0, 0},
			{101, 0, 0, 0, 0, 1, 0, 0, 0, 0},
			{102, 0, 0, 0, 0, 0, 1, 0, 0, 0},
			{103, 0, 0, 0, 0, 0, 0, 1, 0, 0},
			{104, 0, 0, 0, 0, 0, 0, 0, 1, 0},
			{105, 0, 0, 0, 0, 0, 0, 0, 0, 1}};

	@Test
	public void eachPaidItemCreditsItsOwnCounts() throws Exception
	{
		// The four taps lead from the start menu into a battle; the cast below fails unless the
		// current scene is then a GameScreen.
		Play play = Play.start();
		play.tap("Button_start");
		play.tap("Image_map1");
		play.tap("Button_start");
		play.tap("Image_eye0");
		GameScreen battle = (GameScreen) play.scene();

		for (int[] credit : CREDITS)
		{
			int item = credit[0];
			int[] before = new int[KEYS.length];
			// Read fresh for each item, because earlier purchases have already raised these
			// values.
			for (int k = 0; k < KEYS.length; k++) before[k] = GameApp.getPreferences().getInteger(KEYS[k]);
			// Items 5-8 are bought from the box panel that a x100 drop opened; the purchase closes it.
			if (item >= 5 && item <= 8) battle.game.push(new BoxScreen(item - 3));

			// Armed before setItem, so that the billing this item triggers is answered as paid.
			GameInterface.payNextBilling();
			ShopAction.getInstance().setItem(item);
			// One frame lets the confirmation dialog appear before it is looked up.
			play.frames(1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue("item " + item, dialog instanceof FistDialog && dialog.isShowing());
			dialog.findViewById(R.id.yes).performClick();
			// A second frame lets the paid purchase apply before the toast and preferences are
			// read.
			play.frames(1);

			assertTrue("item " + item, ShadowToast.getTextOfLatestToast().startsWith("购买成功"));
			for (int k = 0; k < KEYS.length; k++)
				assertEquals("item " + item + " " + KEYS[k], before[k] + credit[k + 1],
						GameApp.getPreferences().getInteger(KEYS[k]));
			// An empty uiStack shows that the box panel opened for items 5 to 8 was closed, and
			// that the other items leave no panel open.
			assertEquals("item " + item, 0, battle.uiStack.size);
		}
	}
}
