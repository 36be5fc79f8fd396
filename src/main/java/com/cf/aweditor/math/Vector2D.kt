/*
 * A PointF that can also be scaled to unit length to serve as a direction.
 */
package com.cf.aweditor.math

import android.graphics.PointF
import kotlin.math.sqrt

/**
 * A 2D vector, e.g. from one finger to the other in a two-finger gesture.
 */
class Vector2D : PointF {
    constructor() : super()
    constructor(x: Float, y: Float) : super(x, y)

    /** Scales the vector to length 1; a zero vector stays as it is. */
    fun normalize() {
        // For example (3, 4) has length 5 and becomes (0.6, 0.8).
        val length = sqrt(x * x + y * y)
        if (length != 0f) {
            x /= length
            y /= length
        }
    }
}
