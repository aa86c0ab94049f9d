/*
 * Connects the game to the UC game SDK. init reads a gameid from app metadata, strips its braces,
 * registers the event receiver and starts the SDK in landscape with the stored pull-up info. The
 * static login, logout, exit, pay and role-data methods post SDK calls onto the activity's UI
 * thread and log exceptions instead of throwing. SDK results come back through the receiver, which
 * forwards login and logout outcomes to PlatformSDK and closes the app when exit is confirmed.
 * sign builds a lowercase MD5 over parameters sorted by key.
 */
package com.zalvidor.shentu.sdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.util.MD5Util;
import com.zalvidor.shentu.util.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AligameDelegate {
	private static AligameDelegate instance = null;
	/**
	 * Created lazily on the first call; every later call returns that same object.
	 */
	public static AligameDelegate getInstance() {
		if(instance == null) {
			instance = new AligameDelegate();
		}
		return instance;
	}
	
	private String gameid = "";
	private String pullupInfo = "";
	
	/**
	 * The value is read only inside init, so it must be set before init to reach the SDK.
	 */
	public void setPullupInfo(String info){
		pullupInfo = info;
	}
	
	public void init(Activity activity, Intent pullupInfoIntent) {
		gameid = MainApplication.getInstance().getAppMetaDataString("gameid", "default");
		// Braces are removed so the value can be parsed as an integer, e.g. "{123}" becomes "123".
		gameid = gameid.replace("{", "");
		gameid = gameid.replace("}", "");
		Tools.log("gameid = " + gameid);

		// The receiver is registered before initSdk is called, so the init success and failure
		// events already have a listener when they arrive.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		ucSdkInit(activity, pullupInfo);
	}
	
    /**
     * If the metadata is absent, gameid is "default", and Integer.parseInt below throws
     * NumberFormatException outside the try block.
     */
    private void ucSdkInit(Activity activity, String pullUpInfo) {
    	// 配置开发参数信息
        GameParamInfo gameParamInfo = new GameParamInfo();
        // 游戏id
        gameParamInfo.setGameId(Integer.parseInt(gameid));
        gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        // 拉起码
		sdkParams.put("pullup_info", pullUpInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (Exception e) {
        	Tools.printExceptionInfo(e);
        }
    }
	
	public static void doLogin(final Activity activity) {
		// The SDK call runs on the UI thread; a failure is only logged, so the caller learns the
		// outcome solely through the receiver's events.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().login(activity, null);
				} catch (Exception e) {
					Tools.printExceptionInfo(e);
				}
			}
		});
	}

	public static void doLogOut(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().logout(activity, null);
				} catch (Exception e) {
					Tools.printExceptionInfo(e);
				}
			}
		});
	}

	public static void exit(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().exit(activity, null);
				} catch (Exception e) {
					Tools.printExceptionInfo(e);
				}
			}
		});
	}

	/**
	 * The signature arrives ready-made and is added to the params as given; signType is fixed to
	 * "MD5".
	 */
	public static void pay(final Activity activity, final String callbackInfo, final String amount, final String notifyUrl, final String orderNo, final String accountID, final String sign) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("callbackInfo", callbackInfo);
					paramMap.put("amount", amount);
					paramMap.put("accountId", accountID);
					paramMap.put("signType", "MD5");

					SDKParams sdkParams = new SDKParams();
					sdkParams.putAll(paramMap);
					sdkParams.put("sign", sign);

					Tools.log("sdkParams:" + sdkParams.toString());
					UCGameSdk.defaultSdk().pay(activity, sdkParams);
				} catch (Exception e) {
					Tools.printExceptionInfo(e);
				}
			}
		});
	}
	
	public static void setData(final Activity activity, final String roleID, final String roleName, final String roleLevel, final String roleCreateTime, final String serverID, final String serverName ) {
		// This log runs on the calling thread, before the submission is posted to the UI thread.
		Tools.log("uc setData  role Id = " + roleID + " role name = " + roleName);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					SDKParams params = new SDKParams();
					params.put("roleId", roleID);
					params.put("roleName", roleName);
					// Level and creation time must be numeric strings; otherwise Long.parseLong
					// throws, the exception is logged and no role data is submitted.
					params.put("roleLevel", Long.parseLong(roleLevel));
					params.put("roleCTime", Long.parseLong(roleCreateTime ));
					params.put("zoneId", serverID);
					params.put("zoneName", serverName);
					UCGameSdk.defaultSdk().submitRoleData(activity, params);
				} catch (Exception e) {
					Tools.printExceptionInfo(e);
				}
			}
		});
	}
	
	SDKEventReceiver receiver = new SDKEventReceiver() {
       @Subscribe(event = 1)
       private void onInitSucc() {
           Tools.log("init success");
       }

       @Subscribe(event = 2)
       private void onInitFailed(String msg) {
           Tools.log("init failed");
       }

       @Subscribe(event = 4)
       private void onLoginSucc(String sid) {
           Tools.log("login success = " + sid);
           Tools.log("login gameid = " + gameid);
           //登录成功回调
           PlatformSDK.onUCLogin(true, sid, gameid, "");
       }

       @Subscribe(event = 5)
       private void onLoginFailed(String msg) {
           Tools.log("login failed = " + msg);
           PlatformSDK.onUCLogin(false, "", "", msg);
       }

       @Subscribe(event = 7)
       private void onCreateOrderSucc(OrderInfo info) {
           if (info != null) {
               Tools.log("orderInfo = " + info.getOrderAmount() + "," + info.getOrderId() + "," + info.getPayWay());
           }
           Tools.log("pay create success");
       }

       @Subscribe(event = 8)
       private void onPayUserExit(OrderInfo info) {
           if (info != null) {
               Tools.log("orderInfo = " + info.getOrderAmount() + "," + info.getOrderId() + "," + info.getPayWay());
           }
           Tools.log("pay exit");
       }


       @Subscribe(event = 13)
       private void onLogoutSucc() {
           Tools.log("logout success");
           PlatformSDK.onLogout();

       }

       @Subscribe(event = 14)
       private void onLogoutFailed() {
           Tools.log("logout failed");
       }

       @Subscribe(event = 15)
       private void onExit(String content) {
           // Confirming exit shuts the whole application down through MainApplication.
           Tools.log("exit");
           //关闭应用程序
           MainApplication.getInstance().exitApp();
       }

       @Subscribe(event = 16)
       private void onExitCanceled(String content) {
           Tools.log("exit canceled = " + content);
       }

    };
    
    //签名方法
    public static String sign(Map<String, String> reqMap) {
		// TreeMap orders keys by natural String order, e.g. {b=2, a=1} yields "a=1b=2" before the
		// key is appended.
		TreeMap<String, String> sortedMap = new TreeMap<String, String>(reqMap);

		StringBuilder sb = new StringBuilder(1024);

		// 按照key升序排列
		for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
			// sign和signType参数不参与签名计算
			if (!"sign".equals(entry.getKey()) && !"signType".equals(entry.getKey())) {
				String value = entry.getValue();
				// A null value drops both its key and the value from the signed string.
				if (value != null) {
					// 添加 key=value
					sb.append(entry.getKey()).append("=").append(value);
				}
			}
		}
		// 添加 API秘钥
		sb.append("YOUR_API_KEY");

		// Every "&" is stripped from the whole string, including any that occur inside values or
		// the appended key, before hashing.
		String src = sb.toString().replaceAll("&", "");
		return MD5Util.getStrMD5(src).toLowerCase();
	}
}
