/*
 * Lazily created, process-wide holder for cached singleton route targets. It can be reached only
 * after initialized has been set.
 */
package router;

import java.util.HashMap;
import java.util.Map;

public final class RouterCore {
    public volatile static RouterCore instance; //声明成 volatile
    public volatile static boolean    initialized;

    public  Map<String, Object> instances = new HashMap<>();

    public static RouterCore getInstance() {
        if (!initialized) {
            throw new cn.thinkingdata.android.router.InitException("TRouterCore::Init::Invoke init(context) first!");
        }
        // Double-checked locking on the volatile field, so concurrent first calls create just one
        // instance.
        if (instance == null) {
            synchronized (RouterCore.class) {
                if (instance == null) {
                    instance = new RouterCore();
                }
            }
        }
        return instance;
    }
}
