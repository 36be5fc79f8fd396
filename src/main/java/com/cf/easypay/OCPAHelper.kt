/*
 * Sends a JSON string as an XOR-scrambled request body and returns the server's reply as UTF-8
 * text. The body is encoded in place with the fixed key through EnDeCodeUtils before the
 * connection opens. Any failure is logged and gives an empty string.
 */
package com.cf.easypay

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.net.URL

object OCPAHelper {

    private const val XOR = "%^ZHGrLSqV=ZLWv)"

    private const val Tag = "OCPAHelper"

    fun postRequest(url: String, json: String): String {
        Log.i(Tag, "postRequest url=$url, data=$json")
        val byteData = json.toByteArray(Charsets.UTF_8)
        var length = byteData.size
        // Encodes the whole array in place, so byteData itself becomes the request body. The key
        // bytes are the UTF-8 form of the constant.
        EnDeCodeUtils.xorEncodeBytes(byteData, 0, length, XOR.toByteArray(Charsets.UTF_8))
        val url = URL(url)
        val connection = url.openConnection()
        return try {
            connection.addRequestProperty("Content-type", "text/plain; charset=utf-8")
            connection.doInput = true
            connection.doOutput = true


            val bos = BufferedOutputStream(connection.getOutputStream())
            bos.write(byteData)
            bos.close()

            val bis = BufferedInputStream(connection.inputStream)
            val byteArray = bis.readBytes()
            bis.close()

            val response = byteArray.toString(Charsets.UTF_8)
            Log.i(Tag, "postRequest response=$response")
            response
        } catch (ex: Exception) {
            Log.e(Tag, "postRequest failed!")
            ex.printStackTrace()
            ""
        }
    }


}
