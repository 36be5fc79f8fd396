/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cf.alipay;

public final class R$integer {
}
