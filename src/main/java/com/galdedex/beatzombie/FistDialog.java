/*
 * Confirmation dialog that uses the touming style and the buju layout. Its yes button gets a
 * MessageClickListener carrying the item code, and its no button gets a DismissClickListener.
 * DialogHandler creates it, shows it, and then fills its text views.
 */
package com.galdedex.beatzombie;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.morroc.gbwxr.R;

final class FistDialog extends Dialog
{
	final MainActivity activity;
	private final int item;
	
	FistDialog(MainActivity activity, Context context, int item)
	{
		super(context, R.style.touming);
		this.activity = activity;
		this.item = item;
	}
	
    @Override protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.buju);
        this.findViewById(R.id.yes).setOnClickListener(new MessageClickListener(this, item));
        this.findViewById(R.id.no).setOnClickListener(new DismissClickListener(this));
    }
}
