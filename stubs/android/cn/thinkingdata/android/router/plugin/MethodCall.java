// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), router: a call passed to a plugin.
package cn.thinkingdata.android.router.plugin;

import java.util.Map;

public class MethodCall {
    public String method;
    public Map<String, Object> arguments;
}
