/*
 * Gets the OAID and caches it in memory and in LocalKV. getOAIDAsync returns a cached id if there
 * is one. Otherwise initOAIDSDK reads the oaid.pem asset, registers it with MdidSdkHelper.InitCert
 * and calls InitSdk with an OAIDSupplierListener. Depending on the returned code, the result comes
 * later through the listener or at once through notifySupplier. A Ref.BooleanRef shared per
 * request lets notifySupplier deliver at most once.
 */
package com.cf.ixlador.ocpa.oaid

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.cf.ixlador.ocpa.utils.LocalKV
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.cert.CertificateFactory
import java.util.Date
import javax.security.cert.X509Certificate
import kotlin.jvm.internal.Ref

class OAIDWrapper {
    companion object {
        @JvmStatic
        fun notifySupplier(
            isCalled: Ref.BooleanRef, wrapper: OAIDWrapper, context: Context,
            completed: (String) -> Unit,
            supplier: IdSupplier?
        ) {
            // The first delivery sets the flag, and any later listener or fallback call returns
            // here.
            if (isCalled.element) return
            isCalled.element = true
            // A null supplier completes the request with an empty id.
            if (supplier != null) {
                // saveOAID drops empty ids, so an empty result reaches completed but never
                // replaces the cache.
                wrapper.saveOAID(context, supplier.oaid)
                completed(supplier.oaid)
            } else {
                completed("")
            }
        }
    }

    private val Tag: String = "OAIDWrapper"
    private val KEY_OAID: String = "key_oaid"
    private val FILENAME_CERT = "oaid.pem"

    init {
        runCatching { System.loadLibrary("msaoaidsec") } // the SDK is served from Java where the native part is absent
    }

    @SuppressLint("LongLogTag")
    private fun checkCertValidity(context: Context): Boolean {
        Log.i(Tag, "checkCertValidity")
        val certString = loadPemFromAssetFile(context)
        // An empty string means the asset was missing or unreadable, because loadPemFromAssetFile
        // returns "" on IOException.
        if (TextUtils.isEmpty(certString)) {
            Log.e(Tag, "证书为空！")
            return false
        }
        try {
            // Any Throwable from the SDK is caught below and turned into false.
            return MdidSdkHelper.InitCert(context, certString)
        } catch (e: Throwable) {
            Log.e(Tag, "证书初始化失败！")
        }
        return false
    }

    private fun getCertExpDate(certStr: String): Date? {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            val certificate: X509Certificate = cf.generateCertificate(certStr.byteInputStream()) as X509Certificate
            certificate.checkValidity()
            return certificate.notAfter
        } catch (e: Exception) {
        }
        return null
    }

    @SuppressLint("LongLogTag")
    private fun initOAIDSDK(context: Context, completed: (String) -> Unit) {
        Log.i(Tag, "initOAIDSDK")

        try {
            // Fallback supplier, passed to notifySupplier whenever the listener is not expected to
            // answer.
            var supplier: IdSupplier? = IdSupplierImpl()
            // A new flag for each request, shared by the listener and the fallback path.
            var isCalled = Ref.BooleanRef()
            var listener = OAIDSupplierListener(isCalled, this, context, completed)
            if (!checkCertValidity(context)) {
                Log.e(Tag, "oaid sdk 证书校验失败!")
                notifySupplier(isCalled, this, context, completed, supplier)
                return
            }

            // Stays -1 if InitSdk throws an Error, which sends control to the else branch and an
            // immediate fallback delivery.
            var code = -1
            try {
                Log.i(Tag, "initOAIDSDK.InitSdk")
                code = MdidSdkHelper.InitSdk(context, false, listener)
            } catch (e: Error) {
                Log.e(Tag, "oaid sdk 初始化失败!")
                e.printStackTrace()
            }
            Log.e(Tag, "oaid init code=$code")
            when (code) {
                // for these codes the listener delivers the result
                1008610, 1008614 -> {
                    return
                }

                // These codes and every unlisted code take the same path: immediate delivery from
                // the fallback supplier.
                1008611, 1008612, 1008613, 1008615, 1008616 ->
                {
                    notifySupplier(listener.isCalled, listener.wrapper, listener.context, listener.completed, supplier)
                }

                else -> {
                    notifySupplier(listener.isCalled, listener.wrapper, listener.context, listener.completed, supplier)
                }
            }
        } catch (e: Exception) {
            // An Exception anywhere in setup ends the request with an empty id; Errors from
            // InitSdk are handled above.
            completed("")
        }
    }

    private fun loadPemFromAssetFile(context: Context): String {
        try {
            val inStream: InputStream = context.assets.open(FILENAME_CERT)
            val br = BufferedReader(InputStreamReader(inStream))
            var line: String? = null
            var res: StringBuilder = StringBuilder()
            // readLine strips line endings, so '\n' is appended again to keep the PEM's line
            // structure.
            while ((br.readLine().also { line = it }) != null) {
                res.append(line)
                res.append('\n')
            }
            return res.toString()
        } catch (e: IOException) {
        }
        return ""
    }

    @SuppressLint("LongLogTag")
    @Synchronized
    private fun saveOAID(context: Context, _oaid: String) {
        Log.i(Tag, "oaid=$_oaid")
        if (_oaid.isNotEmpty()) {
            oaid = _oaid
            LocalKV.put(context, KEY_OAID, _oaid)
        }
    }

    /**
     * In-memory copy, null until first loaded from LocalKV or saved.
     */
    private var oaid: String? = null

    @SuppressLint("LongLogTag")
    @Synchronized
    fun getOAIDAsync(context: Context, completed: (String) -> Unit) {
        // On a hit, completed runs synchronously on the caller's thread.
        val tmpOAID = getOAIDCache(context)
        if (tmpOAID.isNotEmpty()) {
            completed(tmpOAID)
            return
        } else {
            initOAIDSDK(context, completed)
        }
    }

    @SuppressLint("LongLogTag")
    @Synchronized
    fun getOAIDCache(context: Context): String {
        // True for both null and "", so LocalKV is read again on every call while no id is known.
        if (TextUtils.isEmpty(oaid)) {
            oaid = LocalKV.getString(context, KEY_OAID, "")
        }
        return oaid ?: ""
    }
}
