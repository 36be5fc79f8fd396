/*
 * Receives a download as raw chunks rather than as a finished file.
 */
package com.ixlador.download

/** Told of each chunk of downloaded bytes and its position in the file. */
interface DownloadCallback {
    fun onData(bytes: ByteArray, position: Long)
}
