/*
 * Either the saved file's path or the exception that stopped the save.
 */
package com.cf.aweditor.core

/**
 * Outcome of saving the editor's picture.
 */
sealed class SaveResult {
    class Success(val path: String) : SaveResult()
    class Error(val error: Exception) : SaveResult()
}
