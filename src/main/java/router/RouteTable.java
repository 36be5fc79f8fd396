/*
 * Static route registry, with a primary path-to-entry map and a fallback map that starts as null.
 */
package router;

import java.util.HashMap;
import java.util.Map;

public class RouteTable {
    public static Map<String, RouteEntry> routes = new HashMap<>();

    public static Map<String, RouteEntry> fallbackRoutes;
}
