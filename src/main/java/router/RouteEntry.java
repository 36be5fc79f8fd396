package router;

import cn.thinkingdata.android.r.e;

/**
 * Route description: its kind, the class to instantiate, and whether one instance is shared.
 */
public class RouteEntry {
    public e type;
    public String  className;
    public boolean singleton;

    public RouteEntry() {
    }

    public RouteEntry(e type, String className, boolean singleton) {
        this.type = type;
        this.className = className;
        this.singleton = singleton;
    }
}
