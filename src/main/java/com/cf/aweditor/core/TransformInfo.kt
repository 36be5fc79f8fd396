/*
 * A mutable bag of values for one sticker gesture, with a second set of names that alias the
 * first.
 */
package com.cf.aweditor.core

/**
 * One step of a sticker gesture: the rotation at the gesture's start and the angle since, the
 * scale since the start, the size at the start, and the limits the result is clamped to.
 */
class TransformInfo {
    var baseRotation: Float = 0f
    var deltaAngle: Float = 0f
    var deltaScale: Float = 1f
    var originalWidth: Int = 0
    var originalHeight: Int = 0
    var minScale: Float = 0.5f
    var maxScale: Float = 10.0f
    /**
     * Int.MAX_VALUE puts no practical bound on size.
     */
    var maxSize: Int = Int.MAX_VALUE
    var scaleEnabled: Boolean = true
    var rotateEnabled: Boolean = true
    var translateEnabled: Boolean = true

    // The two-finger listener's names for the same values.
    var startRotation: Float by this::baseRotation
    /**
     * Property delegation gives each alias no field of its own; setting rotation sets deltaAngle.
     */
    var rotation: Float by this::deltaAngle
    var scale: Float by this::deltaScale
    var width: Int by this::originalWidth
    var height: Int by this::originalHeight
}
