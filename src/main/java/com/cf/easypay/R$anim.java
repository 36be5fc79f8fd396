/*
 * Declares a final class with no fields or methods, so it exposes no identifiers.
 */
package com.cf.easypay;

public final class R$anim {
}
