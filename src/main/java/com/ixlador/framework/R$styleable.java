/*
 * Three public static int arrays with one, eight and five entries; final fixes the array
 * references, not their elements.
 */
package com.ixlador.framework;

public final class R$styleable {

    public static final int[] attrsFirst = {2130903419};

    public static final int[] attrsSecond = {2130903160, 2130903364, 2130904009, 2130904010, 2130904011, 2130904306, 2130904315, 2130904316};

    public static final int[] attrsThird = {2130903577, 2130903578, 2130903579, 2130903580, 2130903581};
}
