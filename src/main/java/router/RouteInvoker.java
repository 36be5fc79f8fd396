/*
 * Resolves a path to a route entry, then creates or reuses the target by reflection. A provider is
 * returned to the caller, while a plugin is called with the stored method name and arguments.
 * Singleton targets are cached by class name in RouterCore's shared instances map, so invokers
 * that name the same class share one object.
 */
package router;

import cn.thinkingdata.android.router.plugin.IPlugin;
import cn.thinkingdata.android.router.plugin.MethodCall;
import cn.thinkingdata.android.router.provider.IProvider;
import cn.thinkingdata.android.utils.TDLog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Inherits RouteEntry so the resolved type, class name and singleton flag are copied into this
 * object's own fields.
 */
public class RouteInvoker extends RouteEntry {
    public Map<String, Object> arguments = new HashMap<>();
    public String methodName;
    public String path;

    public RouteInvoker(String path) {
        this.path = path;
    }

    public Object invoke() {
        Object outcome = null;

        Router.getInstance();
        // Throws InitException unless RouterCore has been marked initialized, so invoke fails
        // before any route lookup in that case.
        RouterCore routerCore = RouterCore.getInstance();

        // Primary routes win; fallbackRoutes is read only on a miss and starts as null, so it must
        // be assigned before a path missing from routes is invoked.
        RouteEntry entry = RouteTable.routes.get(path);

        if (entry == null) {
            entry = RouteTable.fallbackRoutes.get(path);
        }

        boolean entryExist = false;

        if (entry != null) {
            entryExist = true;
            type = entry.type;
            className = entry.className;
            singleton = entry.singleton;
        } else {
            TDLog.e("ThinkingAnalytics.TRouter", "未找到插件：" + path);
        }

        if (entryExist) {
            switch (type) {
                case PROVIDER:
                    try {
                        // A new instance is built when the route is not a singleton or nothing is
                        // cached yet; this needs a public no-arg constructor, and any reflection
                        // or cast failure is printed and leaves the result null.
                        if (!singleton || routerCore.instances.get(className) == null) {
                            Class<?>       clazz    = Class.forName(className);
                            Constructor<?> constructor = clazz.getConstructor();
                            IProvider h    = (IProvider) constructor.newInstance();
                            if (singleton) {
                                routerCore.instances.put(className, h);
                            }
                            outcome = h;
                        } else {
                            outcome = (IProvider) routerCore.instances.get(className);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A plugin route hands back nothing, so outcome stays null and the call's effect
                // goes only through onMethodCall.
                case PLUGIN:
                    MethodCall methodCall = new MethodCall();
                    methodCall.method = methodName;
                    methodCall.arguments = arguments;

                    try {
                        IPlugin h = null;
                        if (!singleton || routerCore.instances.get(className) == null) {
                            Class<?>       clazz    = Class.forName(className);
                            Constructor<?> constructor = clazz.getConstructor();
                            h = (IPlugin) constructor.newInstance();

                            if (singleton) {
                                routerCore.instances.put(className, h);
                            }

                        } else {
                            h = (IPlugin) routerCore.instances.get(className);
                        }
                        if (h != null) {
                            h.onMethodCall(methodCall);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Other route kinds do nothing, so invoke returns null.
                default:
                    break;
            }
        }
        return outcome;
    }
}
