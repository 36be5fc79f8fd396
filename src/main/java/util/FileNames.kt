package util

/** The last part of a path or URL, after its final '/'. */
fun String.fileNameOf(): String = substringAfterLast('/')
