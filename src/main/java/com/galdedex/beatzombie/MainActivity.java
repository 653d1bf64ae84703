/*
 * Android entry activity that owns the shop action and both message handlers. It registers the
 * shop action as ShopAction's instance, starts the GameApp singleton through the libGDX backend
 * with a default configuration, and then initializes the billing SDK.
 */
package com.galdedex.beatzombie;

import android.os.Bundle;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication
{
	ShopAction gameCallback = new AndroidShopAction(this);
	Handler dialogHandler = new DialogHandler(this);
	Handler billingHandler = new BillingHandler(this);
	
    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        ShopAction.setInstance(gameCallback);
        
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        initialize(GameApp.getInstance(), cfg);
        
        GameInterface.initializeApp(this);
    }
    
    @Override public void onResume()
	{
		super.onResume();
	}
}
