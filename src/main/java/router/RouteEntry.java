/*
 * Route record holding the route kind, the class name to build by reflection, and whether one
 * shared instance is cached.
 */
package router;

import cn.thinkingdata.android.router.RouteType;

public class RouteEntry {
    public RouteType type;
    public String  className;
    public boolean singleton;

    public RouteEntry() {
    }

    public RouteEntry(RouteType type, String className, boolean singleton) {
        this.type = type;
        this.className = className;
        this.singleton = singleton;
    }
}
