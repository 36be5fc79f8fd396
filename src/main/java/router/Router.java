/*
 * An eager singleton: the instance is built when the class loads, and the private constructor
 * stops anyone else from making one.
 */
package router;

/**
 * The router's entry point; one instance per process.
 */
public final class Router {
    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }
}
