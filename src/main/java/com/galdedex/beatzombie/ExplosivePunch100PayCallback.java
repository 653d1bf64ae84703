/*
 * Receives the billing SDK's result for the request BillingHandler starts with code 6 (item
 * "006"). Result code 1 applies the purchase through the activity's shop action and shows a
 * success toast, 2 shows a failure toast, and anything else shows a cancel toast.
 */
package com.galdedex.beatzombie;

import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

final class ExplosivePunch100PayCallback implements GameInterface.IPayCallback
{
	final BillingHandler handler;

	ExplosivePunch100PayCallback(BillingHandler billingHandler) { this.handler = billingHandler; }

	@Override public final void onResult(int resultCode, String billingIndex, Object obj)
	{
		//结果通知回调
		if (resultCode == 1)
		{
			this.handler.activity.gameCallback.applyPurchase();
			Toast.makeText(handler.activity, "购买成功，获得道具[爆裂拳头]100个！", Toast.LENGTH_SHORT)
					.show();
		}
		else if (resultCode == 2)
			Toast.makeText(handler.activity, "购买失败", Toast.LENGTH_SHORT).show();
		else
		//取消购买
			Toast.makeText(handler.activity, "购买取消", Toast.LENGTH_SHORT).show();
	}
}
