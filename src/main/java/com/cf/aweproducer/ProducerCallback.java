package com.cf.aweproducer;

/**
 * Callback contract for producer results: a bare code, or an event with flag, message, two ints
 * and payloads.
 */
public interface ProducerCallback {
    void onCode(int i);
    void onEvent(boolean z, String str, int i, int i2, String str2, Object obj);
}
