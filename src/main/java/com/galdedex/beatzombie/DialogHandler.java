/*
 * Shows the prompt for the message's what code. Code -1 opens the billing SDK's exit prompt. Codes
 * 1 to 10 each build a FistDialog carrying that code, show it, and then fill its title and text
 * views with the item's name and quantity. Any other code does nothing. The same numbers 1 to 10
 * are the codes that BillingHandler maps to billing items.
 */
package com.galdedex.beatzombie;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.morroc.gbwxr.R;

final class DialogHandler extends Handler
{
	/**
	 * Serves as the owner and the Context of every dialog, and is the activity the exit prompt is
	 * shown over.
	 */
	final MainActivity activity;
	
	DialogHandler(MainActivity activity) { this.activity = activity; }
	
	@Override public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		    case -1: // shows the billing SDK's exit prompt
				// ExitCallback ends the process on confirm and does nothing on cancel.
				GameInterface.exit(activity, new ExitCallback(this));
	    	break;

			case 1:
				// The activity is passed both as owner and as the dialog's Context, and msg.what
				// becomes the item given to the confirm button's listener.
				Dialog dialog1 = new FistDialog(activity, activity, msg.what);
				// show() has to come before the findViewById calls. The layout is only set in
				// FistDialog.onCreate, which the first show triggers, so a lookup of R.id.title
				// made earlier would return null and setText would throw.
				dialog1.show();
				((TextView) dialog1.getWindow().findViewById(R.id.title)).setText("重磅拳");
				((TextView) dialog1.getWindow().findViewById(R.id.text)).setText("重磅拳50发");
			break;
			case 2:
				Dialog dialog2 = new FistDialog(activity, activity, msg.what);
				dialog2.show();
				((TextView) dialog2.getWindow().findViewById(R.id.title)).setText("爆裂拳");
				((TextView) dialog2.getWindow().findViewById(R.id.text)).setText("爆裂拳50发");
			break;
			case 3:
				Dialog dialog3 = new FistDialog(activity, activity, msg.what);
				dialog3.show();
				((TextView) dialog3.getWindow().findViewById(R.id.title)).setText("冰霜拳");
				((TextView) dialog3.getWindow().findViewById(R.id.text)).setText("冰霜拳50发");
			break;
			case 4:
				Dialog dialog4 = new FistDialog(activity, activity, msg.what);
				dialog4.show();
				((TextView) dialog4.getWindow().findViewById(R.id.title)).setText("闪电拳");
				((TextView) dialog4.getWindow().findViewById(R.id.text)).setText("闪电拳50发");
			break;
			case 5:
				Dialog dialog5 = new FistDialog(activity, activity, msg.what);
				dialog5.show();
				((TextView) dialog5.getWindow().findViewById(R.id.title)).setText("重磅拳");
				((TextView) dialog5.getWindow().findViewById(R.id.text)).setText("重磅拳100发");
			break;
			case 6:
				Dialog dialog6 = new FistDialog(activity, activity, msg.what);
				dialog6.show();
				((TextView) dialog6.getWindow().findViewById(R.id.title)).setText("爆裂拳");
				((TextView) dialog6.getWindow().findViewById(R.id.text)).setText("爆裂拳100发");
			break;
			case 7:
				Dialog dialog7 = new FistDialog(activity, activity, msg.what);
				dialog7.show();
				((TextView) dialog7.getWindow().findViewById(R.id.title)).setText("冰霜拳");
				((TextView) dialog7.getWindow().findViewById(R.id.text)).setText("冰霜拳100发 ");
			break;
			case 8:
				Dialog dialog8 = new FistDialog(activity, activity, msg.what);
				dialog8.show();
				((TextView) dialog8.getWindow().findViewById(R.id.title)).setText("雷电拳");
				((TextView) dialog8.getWindow().findViewById(R.id.text)).setText("雷电拳100发");
			break;
			case 9:
				Dialog dialog9 = new FistDialog(activity, activity, msg.what);
				dialog9.show();
				((TextView) dialog9.getWindow().findViewById(R.id.title)).setText("组合拳头礼包");
				((TextView) dialog9.getWindow().findViewById(R.id.text)).setText("重磅拳，爆裂拳，冰冻拳，雷电拳各50发");
			break;
			case 10:
				// Same pattern as the cases above, but the text view shows a level increase
				// instead of a quantity.
				Dialog dialog10 = new FistDialog(activity, activity, msg.what);

				dialog10.show();
				((TextView) dialog10.getWindow().findViewById(R.id.title)).setText("拳头升级");
				((TextView) dialog10.getWindow().findViewById(R.id.text)).setText("拳头等级+1");
			break;

		}
	}
}
