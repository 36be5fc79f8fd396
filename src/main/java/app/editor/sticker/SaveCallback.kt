/*
 * Receives either the saved file's path or the exception that stopped the save.
 */
package app.editor.sticker

/**
 * Result of saving the editor's picture to a file (StickerCallback.onStickerLoaded).
 */
interface SaveCallback {
    fun onSaved(path: String)

    fun onFailure(exception: Exception)
}
