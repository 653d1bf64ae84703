/*
 * Turns a message's what code into a billing request. Codes 1 to 10 each start the billing SDK's
 * payment flow with a matching item code and their own result callback, and any other code is
 * ignored. Every callback gets this handler so it can reach the activity.
 */
package com.galdedex.beatzombie;

import android.os.Handler;
import android.os.Message;

import cn.cmgame.billing.api.GameInterface;

final class BillingHandler extends Handler
{
	/**
	 * The activity that every billing call is made from; the callbacks read it through this field
	 * to reach the shop action and to show toasts.
	 */
	final MainActivity activity;
	
	BillingHandler(MainActivity activity) { this.activity = activity; }
	
	@Override public final void handleMessage(Message msg)
	{
		// The item code is the what value written as three digits, so msg.what 9 sends "009" with
		// ComboPackPayCallback and msg.what 10 sends "010".
		switch (msg.what)
		{
			case 1:// 重磅拳50发
				GameInterface.doBilling(activity, true, true, "001", null, new HeavyPunchPayCallback(this));
			break;
			case 2:// 爆裂拳50发
				GameInterface.doBilling(activity, true, true, "002", null, new ExplosivePunch50PayCallback(this));
			break;
			case 3:// 冰霜拳50发
				GameInterface.doBilling(activity, true, true, "003", null, new FrostPunch50PayCallback(this));
			break;
			case 4:// 闪电拳50发
				GameInterface.doBilling(activity, true, true, "004", null, new LightningPunch50PayCallback(this));
			break;
			case 5:// 重磅拳100发
				GameInterface.doBilling(activity, true, true, "005", null, new HeavyPunch100PayCallback(this));
			break;
			case 6:// 爆裂拳100发
				GameInterface.doBilling(activity, true, true, "006", null, new ExplosivePunch100PayCallback(this));
			break;
			case 7:// 冰霜拳100发
				GameInterface.doBilling(activity, true, true, "007", null, new FrostPunch100PayCallback(this));
			break;
			case 8:// 雷电拳100发
				GameInterface.doBilling(activity, true, true, "008", null, new LightningPunch100PayCallback(this));
			break;
			case 9:// 组合拳头礼包
				GameInterface.doBilling(activity, true, true, "009", null, new ComboPackPayCallback(this));
			break;
			case 10:// 拳头升级
				GameInterface.doBilling(activity, true, true, "010", null, new PunchLevelUpPayCallback(this));
			break;
		}
	}
}
