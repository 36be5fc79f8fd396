// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), router: thrown when the router is used before init.
package cn.thinkingdata.android.router;

public class InitException extends RuntimeException {
    public InitException(String message) {
        super(message);
    }
}
