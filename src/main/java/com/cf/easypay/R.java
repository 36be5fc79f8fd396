package com.cf.easypay;

public final class R {
    private R() {
    }
}
