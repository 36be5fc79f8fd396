/*
 * Holds one constant, shapeAttrs, a public static final two-element int array.
 */
package com.cf.aweditor;

public final class R$styleable {
    public static final int[] shapeAttrs = {2130903432, 2130903433};
}
