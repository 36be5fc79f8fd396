/*
 * Lets a sticker's gesture events be observed; every callback defaults to doing nothing.
 */
package editor.touch

/** Told of a sticker's gestures: a gesture starting, a tap and a long press. */
interface GestureListener {
    fun onGestureStart() {}

    fun onClick() {}

    fun onLongPress() {}
}
