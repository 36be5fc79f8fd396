// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), router: a plugin that a route calls.
package cn.thinkingdata.android.router.plugin;

public interface IPlugin {
    void onMethodCall(MethodCall call);
}
