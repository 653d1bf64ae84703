/*
 * Handles the billing SDK's exit prompt: confirming ends the process with status 0, and cancelling
 * leaves the game running.
 */
package com.galdedex.beatzombie;

import cn.cmgame.billing.api.GameInterface;

final class ExitCallback implements GameInterface.GameExitCallback
{
	private final DialogHandler handler;

	ExitCallback(DialogHandler dialogHandler) { this.handler = dialogHandler; }

	@Override public final void onCancelExit() { }

	@Override public final void onConfirmExit() { System.exit(0); }
}
