/*
 * Holds two public static final int arrays: extraAttrs with two entries and styleAttrs with
 * thirty-seven.
 */
package com.cf.awevfx;

public final class R$styleable {
    public static final int[] extraAttrs = {2130904067, 2130904068};
    /**
     * Its thirty-seven values run in ascending order, so an entry's position in the array depends
     * on where its value sorts.
     */
    public static final int[] styleAttrs = {16842931, 16842964, 16842973, 16843039, 2130903167, 2130903401, 2130903402,
            2130903421, 2130903434, 2130903542, 2130903597, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604,
            2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903620,
            2130903623, 2130903624, 2130903901, 2130903945, 2130903946, 2130904072, 2130904075, 2130904185, 2130904186,
            2130904187, 2130904188, 2130904349};
}
