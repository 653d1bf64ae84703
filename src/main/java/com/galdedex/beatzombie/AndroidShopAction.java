/*
 * Bridges the shop to the billing SDK and the activity: opening the shop sets game audio from the
 * SDK's music setting, and item changes become messages to the activity's dialog handler.
 */
package com.galdedex.beatzombie;

import cn.cmgame.billing.api.GameInterface;

final class AndroidShopAction extends ShopAction
{
	final MainActivity activity;
	
	AndroidShopAction(MainActivity activity) { this.activity = activity; }
	
	@Override public final void onOpen()
	{
		boolean musicEnabled = GameInterface.isMusicEnabled();
		GameApp.getAudioController().setEnabled(musicEnabled);
		GameApp.getPreferences().putBoolean("sound", musicEnabled);
		GameApp.getPreferences().putBoolean("music", musicEnabled).flush();
	}
	
	@Override public final void onItemChanged(int item)
	{
		// An item above 100, such as 101, first sends message 10, then its own code.
		if(item > 100) activity.dialogHandler.sendEmptyMessage(10);
		activity.dialogHandler.sendEmptyMessage(item);
	}
}
