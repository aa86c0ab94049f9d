// Stand-in for the outside game-platform SDK: the parameters of a call.
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
