// Stand-in for the outside game-platform SDK (cn.uc.gamesdk): only the members that the app calls.
// No sign-in or billing happens: ids are made here, and a payment always ends unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
	private boolean inited = false;
	private boolean loggedIn = false;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) {
		Object game = params.get("gameParams");
		inited = game instanceof GameParamInfo && ((GameParamInfo) game).getGameId() > 0;
		loggedIn = false;
		if (inited) {
			send(1, null);
		} else {
			send(2, "invalid game id");
		}
	}

	public void login(Activity activity, String info) {
		loggedIn = inited;
		if (inited) {
			send(4, UUID.randomUUID().toString());
		} else {
			send(5, "sdk not inited");
		}
	}

	public void logout(Activity activity, String info) {
		if (loggedIn) {
			loggedIn = false;
			send(13, null);
		} else {
			send(14, null);
		}
	}

	public void exit(Activity activity, String info) {
		send(15, "exit");
	}

	public void pay(Activity activity, SDKParams params) {
		OrderInfo order = null;
		if (loggedIn) {
			order = new OrderInfo(String.valueOf(params.get("amount")), UUID.randomUUID().toString());
			send(7, order);
		}
		send(8, order);
	}

	public void submitRoleData(Activity activity, SDKParams params) {
		// This stub only logs the params, whereas the platform SDK reports the role data to the
		// platform.
		Log.d("UCGameSdk", "submitRoleData " + params);
	}

	private void send(int event, Object arg) {
		for (SDKEventReceiver receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe == null || subscribe.event() != event) {
					continue;
				}
				method.setAccessible(true);
				try {
					if (method.getParameterCount() == 0) {
						method.invoke(receiver);
					} else {
						method.invoke(receiver, arg);
					}
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
