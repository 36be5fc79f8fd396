/*
 * Checked exception that carries an integer code along with its message; the code can be replaced
 * after construction, and both code and message appear in toString.
 */
package com.cf.easypay.base;

import androidx.annotation.NonNull;

/**
 * 支付异常
 */
public class PayException extends Exception {

    private int mCode;

    public PayException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    @NonNull
    @Override
    public String toString() {
        return "PayException{" +
                "code=" + mCode +
                "message=" + getMessage() +
                '}';
    }
}
