/*
 * Starts the platform work on launch: passes the launch intent's data string to the delegate's
 * setPullupInfo, then inits the delegate with this activity and intent.
 */
package com.zalvidor.shentu;

import android.app.Activity;
import android.os.Bundle;

import com.zalvidor.shentu.sdk.AligameDelegate;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AligameDelegate.getInstance().setPullupInfo(getIntent().getDataString());
		AligameDelegate.getInstance().init(this, getIntent());
	}
}
