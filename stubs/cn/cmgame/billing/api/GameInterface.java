package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain stand-in for the operator's billing SDK, which no package registry serves. It bills
 * nothing: every doBilling answers unpaid through the callback. Only a test's own call to
 * payNextBilling makes the next doBilling answer paid; no game code calls it.
 */
public final class GameInterface
{
	/** The result codes the pay callbacks read as paid and as a failed payment. */
	private static final int PAID = 1, FAILED = 2;

	private static boolean payNext;

	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	private GameInterface() {}

	public static void initializeApp(Activity activity) {}

	/** For tests only: the next doBilling answers paid, the ones after it unpaid again. */
	public static void payNextBilling()
	{
		payNext = true;
	}

	public static void doBilling(Context context, boolean showPrompt, boolean repeatable,
			String billingIndex, String cpParam, IPayCallback callback)
	{
		int resultCode = payNext ? PAID : FAILED;
		payNext = false;
		callback.onResult(resultCode, billingIndex, null);
	}

	/** Shows a plain prompt whose two buttons confirm or cancel the exit. */
	public static void exit(Context context, final GameExitCallback callback)
	{
		new AlertDialog.Builder(context)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit())
				.show();
	}

	public static boolean isMusicEnabled()
	{
		return true;
	}
}
