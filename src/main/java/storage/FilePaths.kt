package storage


/**
 * The app's working folders, under its private cache directory.
 */
object FilePaths {

    /** Temporary files, e.g. the scaled images the AI producer uploads. */
    @JvmStatic
    val tempDir: String
        get() = AppPaths.getCacheDir() + "/temp"
}
