package app.upload

/** Uploads a log text; false when the upload failed. */
interface LogUploadClient {
    fun uploadLog(log: String?): Boolean
}
