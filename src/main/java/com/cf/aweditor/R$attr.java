/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cf.aweditor;

public final class R$attr {
}
