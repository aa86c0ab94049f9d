// Stand-in for the outside game-platform SDK.
package cn.uc.gamesdk.open;

public enum UCOrientation {
	LANDSCAPE
}
