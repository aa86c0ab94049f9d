/*
 * Runs each delegate job under Robolectric on a newly set-up MainActivity and checks the result
 * through the static PlatformSDK fields, the captured log or the shadowed process. Log checks
 * match by substring, so they depend on the exact wording of the log lines. The logout and pay
 * tests call doLogin first, because the stub SDK reports a successful logout or creates an order
 * only after a login.
 */
package com.zalvidor.shentu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import com.zalvidor.shentu.sdk.AligameDelegate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Each job of the delegate, called as the game does on the app as it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	/**
	 * setup() runs create, start and resume, so the delegate init in onCreate has finished before
	 * the test goes on.
	 */
	private static Activity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Searches every message ShadowLog captured in this test by substring, ignoring tag and level.
	 */
	private static boolean logged(String part) {
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(part));
	}

	@Test
	public void start() {
		launch();
		assertTrue(logged("gameid = 123456"));
		assertTrue(logged("init success"));
	}

	@Test
	public void login() {
		AligameDelegate.doLogin(launch());
		assertTrue(PlatformSDK.loggedIn);
		assertFalse(PlatformSDK.sid.isEmpty());
		assertEquals("123456", PlatformSDK.gameid);
	}

	@Test
	public void loginFailsAfterFailedInit() {
		Application app = RuntimeEnvironment.getApplication();
		// Must run before launch(), since onCreate does the init; the stub's initSdk reports
		// failure unless it gets a positive game id.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("gameid", "{0}");
		AligameDelegate.doLogin(launch());
		assertTrue(logged("init failed"));
		assertFalse(PlatformSDK.loggedIn);
		assertEquals("", PlatformSDK.sid);
		assertEquals("", PlatformSDK.gameid);
		// The stub's login sends this text with its failure event when init did not succeed.
		assertEquals("sdk not inited", PlatformSDK.msg);
	}

	@Test
	public void logout() {
		Activity activity = launch();
		AligameDelegate.doLogin(activity);
		AligameDelegate.doLogOut(activity);
		assertTrue(logged("logout success"));
		assertFalse(PlatformSDK.loggedIn);
	}

	@Test
	public void exit() {
		AligameDelegate.exit(launch());
		// ShadowProcess records killProcess instead of ending the test JVM, so the kill can be
		// checked.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void pay() {
		Activity activity = launch();
		AligameDelegate.doLogin(activity);
		AligameDelegate.pay(activity, "cb", "6", "url", "order1", "acc", "sig");
		// The trailing comma pins the amount to exactly 6: a line with 60 would not match.
		assertTrue(logged("orderInfo = 6,"));
		assertTrue(logged("pay create success"));
		assertTrue(logged("pay exit"));
	}

	@Test
	public void roleData() {
		Activity activity = launch();
		AligameDelegate.setData(activity, "r1", "hero", "10", "1700000000", "s1", "zone");
		assertTrue(logged("roleLevel=10"));
		// Drops the first call's logs so the checks below see only the second call.
		ShadowLog.clear();
		AligameDelegate.setData(activity, "r1", "hero", "ten", "1700000000", "s1", "zone");
		assertFalse(logged("submitRoleData"));
		assertTrue(logged("NumberFormatException"));
	}

	@Test
	public void sign() {
		Map<String, String> params = new HashMap<>();
		params.put("accountId", "a&");
		params.put("amount", "6");
		params.put("sign", "x");
		params.put("signType", "MD5");
		// The map holds a null value, a & character and the sign and signType keys, so the fixed
		// hash pins down how sign treats each of them.
		params.put("notifyUrl", null);
		assertEquals("54e43498726a416fe42dc8f2e5cde3c0", AligameDelegate.sign(params));
	}
}
