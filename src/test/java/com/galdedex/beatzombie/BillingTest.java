/*
 * Checks the combo-pack offer on the welcome screen: tapping the gift image opens a FistDialog,
 * and its yes button sends a billing request whose answer decides the toast and whether fist
 * counts are credited. Each test starts a fresh game with Play.start and runs a frame after each
 * click, so that pending Android messages such as toasts and dismissals are handled before the
 * asserts. GameInterface.payNextBilling makes the following request succeed, and without it the
 * request is expected to come back unpaid. Back on the welcome screen opens an exit prompt whose
 * negative button keeps the game running.
 */
package com.galdedex.beatzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import cn.cmgame.billing.api.GameInterface;
import com.galdedex.beatzombie.screens.WelcomeScreen;
import com.morroc.gbwxr.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	/** The welcome screen's gift image offers the combo pack: 50 of each of the four fists. */
	private static Dialog offer(Play play)
	{
		// No panel is open on the welcome screen, so the widget is looked up on the scene itself.
		play.tap("lbimg");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FistDialog && dialog.isShowing());
		// The title is compared as a literal string, so a change to the dialog text breaks every
		// test that calls this helper.
		assertEquals("组合拳头礼包", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		return dialog;
	}

	@Test
	public void yesAsksBillingWhichAnswersUnpaid() throws Exception
	{
		Play play = Play.start();
		offer(play).findViewById(R.id.yes).performClick();
		// The toast is posted through the main looper and only appears after this frame has idled
		// it.
		play.frames(1);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// An unpaid answer leaves the starting count of 3 unchanged.
		assertEquals(3, GameApp.getPreferences().getInteger("strongcount"));
	}

	@Test
	public void aPaidAnswerCreditsThePackOnce() throws Exception
	{
		Play play = Play.start();
		GameInterface.payNextBilling();
		offer(play).findViewById(R.id.yes).performClick();
		play.frames(1);
		// 3 at start plus the pack's 50 gives 53, and the flash fist is credited in the same way.
		assertEquals(53, GameApp.getPreferences().getInteger("strongcount"));
		assertEquals(53, GameApp.getPreferences().getInteger("flashcount"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("购买成功"));

		// payNextBilling is not called again, so this second request is expected to fail and the
		// count stays at 53.
		offer(play).findViewById(R.id.yes).performClick();
		play.frames(1);
		assertEquals(53, GameApp.getPreferences().getInteger("strongcount"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noClosesTheOffer() throws Exception
	{
		Play play = Play.start();
		Dialog dialog = offer(play);
		dialog.findViewById(R.id.no).performClick();
		play.frames(1);
		assertFalse(dialog.isShowing());
		// Refusing the offer shows no toast at all, not even the failure one.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void backOnTheWelcomeScreenAsksBeforeExit() throws Exception
	{
		Play play = Play.start();
		play.back();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// The negative button only dismisses the prompt, and the scene stays on the same welcome
		// screen.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		play.frames(1);
		assertFalse(prompt.isShowing());
		assertTrue(play.scene() instanceof WelcomeScreen);
	}
}
