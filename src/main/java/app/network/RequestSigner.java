/*
 * Declares one operation, resolve, which maps a method and a path to a string.
 */
package app.network;

public interface RequestSigner {
    String resolve(String method, String path);
}
