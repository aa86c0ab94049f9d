package com.zalvidor.shentu;

import com.zalvidor.shentu.util.Tools;

/**
 * The hand-off from the platform SDK to the game, which reads the login's outcome here.
 */
public class PlatformSDK {
	public static boolean loggedIn = false;
	public static String sid = "";
	public static String gameid = "";
	public static String msg = "";

	public static void onUCLogin(boolean success, String sid, String gameid, String msg) {
		PlatformSDK.loggedIn = success;
		PlatformSDK.sid = sid;
		PlatformSDK.gameid = gameid;
		PlatformSDK.msg = msg;
		Tools.log("onUCLogin success = " + success + " sid = " + sid + " gameid = " + gameid + " msg = " + msg);
	}

	public static void onLogout() {
		loggedIn = false;
		sid = "";
		gameid = "";
		Tools.log("onLogout");
	}
}
