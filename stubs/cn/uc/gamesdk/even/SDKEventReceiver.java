// Stand-in for the outside game-platform SDK: the app subclasses it with @Subscribe handlers.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
