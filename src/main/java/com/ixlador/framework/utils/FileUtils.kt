/*
 * Helpers for local files. copyStream writes a stream into a fresh file and reports the byte
 * count, or -1 on failure. deleteFileOrDir removes a file or a whole directory tree. isFilePath
 * and createDirectory check and create paths.
 */
package com.ixlador.framework.utils

import android.text.TextUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileUtils {
    companion object{

        @JvmStatic
        fun copyStream(inputStream: InputStream, dstFile: File): Long {
            // Any existing target is replaced. A failure here is only printed; opening the output
            // stream below decides whether the copy goes ahead.
            try {
                if (dstFile.exists()) {
                    dstFile.delete()
                }
                dstFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val outputStream: FileOutputStream
            try {
                outputStream = FileOutputStream(dstFile)
            } catch (e: FileNotFoundException) {
                return -1
            }
            var in_n: Int
            var total_size: Long = 0
            val buffer = ByteArray(4096)
            // Copies in 4096-byte chunks. A 10000-byte source takes three reads (4096, 4096, 1808)
            // and returns 10000. Only the output stream is closed here; the caller still owns and
            // closes inputStream.
            try {
                while (inputStream.read(buffer).also { in_n = it } != -1) {
                    outputStream.write(buffer, 0, in_n)
                    total_size += in_n.toLong()
                }
                return total_size
            } catch (e: IOException) {
                return -1
            } finally {
                try {
                    outputStream.close()
                } catch (e: Exception) {
                    // a failed close does not change the result
                }
            }
        }

        /**
         * 删除文件
         */
        @JvmStatic
        fun deleteFileOrDir(file: File) {
            // Children are deleted first, because a directory cannot be deleted while it still has
            // entries.
            if (file.isDirectory) {
                for (item in file.listFiles()!!) {
                    deleteFileOrDir(item)
                }
            }
            file.delete()
        }

        fun isFilePath(path: String): Boolean {
            val f = File(path)
            // False both for a missing path and for a directory.
            return f.exists() && f.isFile
        }

        @JvmStatic
        fun createDirectory(dirPath: String ): Boolean {
            // Returns false for an empty path, for a directory that already exists, and when
            // mkdirs fails, so false does not mean the directory is absent.
            if (!TextUtils.isEmpty(dirPath)) {
                val file = File(dirPath)
                if (!file.exists()) {
                    if (file.mkdirs()) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
