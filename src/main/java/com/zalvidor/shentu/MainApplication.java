/*
 * Holds the running Application in a static field, reads string meta-data from the manifest, and
 * ends the process on request.
 */
package com.zalvidor.shentu;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalvidor.shentu.util.Tools;

public class MainApplication extends Application {
	private static MainApplication instance = null;

	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until the system has called this onCreate.
		instance = this;
	}

	public String getAppMetaDataString(String name, String defaultValue) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				// Bundle.getString gives defaultValue when the key is absent or holds another
				// type, such as a manifest number stored as an int.
				return info.metaData.getString(name, defaultValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Tools.printExceptionInfo(e);
		}
		return defaultValue;
	}

	public void exitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
