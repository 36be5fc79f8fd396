/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cf.awevfx;

public final class R$layout {
}
