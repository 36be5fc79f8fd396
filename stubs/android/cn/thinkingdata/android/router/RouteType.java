// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), router: the kind of a route, parsed from the
// "type" number of a route table entry.
package cn.thinkingdata.android.router;

public enum RouteType {
    PROVIDER(1), PLUGIN(2), UNKNOWN(-1);

    public final int id;

    RouteType(int id) {
        this.id = id;
    }

    public static RouteType parse(int id) {
        for (RouteType type : values()) if (type.id == id) return type;
        return UNKNOWN;
    }
}
