/*
 * Receives a share outcome: onSuccess, or onFail with an error code and message.
 */
package com.cf.awevfx.sdk.share.wxapi.share;

public interface ShareCallback {

    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
