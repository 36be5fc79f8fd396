/*
 * Declares two callbacks: one receives an int, the other a result with details.
 */
package com.cf.aweproducer;

public interface ProducerCallback {
    void onCode(int progress);
    void onEvent(boolean result, String imageUrl, int resourceId, int code, String message, Object tag);
}
