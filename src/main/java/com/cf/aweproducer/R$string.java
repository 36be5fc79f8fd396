/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cf.aweproducer;

public final class R$string {
}
