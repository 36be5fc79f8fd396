/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cf.android.commonlib;

public final class R$mipmap {
}
