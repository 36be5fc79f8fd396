/*
 * Gathers unrelated static helpers in a companion object next to one instance type that implements
 * several interfaces. The helpers cover AES/CBC encryption to and from uppercase hex, SHA-1 and
 * gzip-plus-Base64 encoding, blank and equality checks, thin wrappers over kotlinx.coroutines
 * builders and context lookups, ad type and channel mappings, a remote-config switch cached in
 * MMKV, and synchronized encrypted SharedPreferences access. pickVendorProvider reads Build.BRAND
 * and system properties to choose an IdProvider and can fall back to a new instance of this class.
 * That instance's getId queries the Flyme OpenID content provider through OpenIdHelper and caches
 * the value with its expiry. aesEncryptHex and aesDecryptHex share the key derivation and
 * getAesIv, so text from aesEncryptHex round-trips through aesDecryptHex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.util2

import abtest.AbTestManager
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import appinfo.AppInfo
import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_else10.k_2
import com.airbnb.lottie.parser.moshi.JsonReader
import com.ixlador.account.AccountManager
import com.ixlador.download.DownloadCallback
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.model.network.response.FilterData
import com.cf.awevfx.model.network.response.RemoteFilterResponse
import com.cf.awevfx.repository.remote.CdnConfig
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import app.oaid.VivoIdProvider
import com.tencent.mmkv.MMKV
import common.Utils
import core.Component
import crypto.Codec
import crypto.Hashes
import java.io.ByteArrayOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Objects
import java.util.SortedSet
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import app.oaid.NubiaIdProvider
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.AppListener
import env.AppEnv
import oaid.IdProvider
import openid.OpenIdHelper
import plugin.Plugin
import redmi.RedmiIdProvider
import reflection.ReflectCache
import report.CommonParamsProvider
import report.ReportParams
import com.airbnb.lottie.parser.FloatParser
import vendor.HonorIdProvider
import vendor.LenovoIdProvider
import vendor.OppoIdProvider
import vendor.SamsungIdProvider

/**
 * Among the overrides shown, attach and onData are empty, while getId, getCommonParams, sign and
 * construct carry the behavior; the companion holds all static helpers.
 */
public class CoroutineBuildersKt() : IdProvider, Component, AppListener, DownloadCallback, ObjectConstructor<Any>, Plugin, CommonParamsProvider {

    public constructor(constructorConstructor: ConstructorConstructor) : this()

    public companion object {

        @JvmField
        public var listener: AppListener? = null

        // Eagerly created shared instance; pickVendorProvider does not reuse it and builds a fresh
        // object instead.
        @JvmField
        public val instance: CoroutineBuildersKt = CoroutineBuildersKt()

        @JvmField
        internal val closedSentinel: Symbol = Symbol("CLOSED")

        @JvmStatic
        public fun aesDecryptHex(hex: String?): String? {
            try {
                val key: ByteArray = Hashes.hash(byteArrayOf())
                val length: Int = hex!!.length / 2
                val encrypted = ByteArray(length)
                for (i in 0 until length) {
                    val start = i * 2
                    encrypted[i] = Integer.valueOf(hex.substring(start, start + 2), 16).toByte()
                }
                val keySpec = SecretKeySpec(key, "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, keySpec, IvParameterSpec(getAesIv()))
                val decrypted: ByteArray = cipher.doFinal(encrypted)
                return String(decrypted, Charset.defaultCharset())
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        public fun isNotBlank(text: String?): Boolean {
            return !isBlank(text)
        }

        @JvmStatic
        public fun getAesIv(): ByteArray {
            try {
                return Hashes.hash(Codec.encode("".toByteArray(charset("UTF-8")), 2))
            } catch (e: Exception) {
                return ByteArray(16)
            }
        }

        @JvmStatic
        public fun normalizeChannel(name: String?): String? {
            var result: String? = name
            if (!TextUtils.isEmpty(result)) {
                if (result.equals("", true)) {
                    result = ""
                } else if (result.equals("admob", true)) {
                    result = "admob"
                } else if (result.equals("pangle", true)) {
                    result = "pangle"
                } else if (result.equals("mintegral", true)) {
                    result = "mintegral"
                } else if (result.equals("unity", true)) {
                    result = "unity"
                } else if (result.equals("baidu", true)) {
                    result = "baidu"
                } else if (result.equals("", true)) {
                    result = ""
                } else if (result.equals("sigmob", true)) {
                    result = "sigmob"
                } else if (result.equals("klevin", true)) {
                    result = "klevin"
                }
            }
            return result
        }

        @JvmStatic
        public fun cancelJob(context: CoroutineContext, cause: CancellationException? = null) {
            context[Job]?.cancel(null)
        }

        @JvmStatic
        public suspend fun delay(timeMillis: Long) {
            if (timeMillis <= 0) return
            return suspendCancellableCoroutine { continuation ->
                if (timeMillis < Long.MAX_VALUE) getDelay(continuation.context)
                    .scheduleResumeAfterDelay(timeMillis, continuation)
            }
        }

        @JvmStatic
        public fun sha1Hex(text: String?): String? {
            try {
                if (isBlank(text)) return null
                val digest: MessageDigest = MessageDigest.getInstance("SHA-1")
                digest.update(text!!.toByteArray(charset("UTF-8")))
                val bytes: ByteArray = digest.digest()
                val builder = StringBuilder()
                for (i in bytes.indices) {
                    builder.append(String.format("", bytes[i]))
                }
                return builder.toString()
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        public fun ensureActive(context: CoroutineContext) {
            val job: Job? = context[Job]
            if (job != null && !job.isActive) throw job.getCancellationException()
        }

        @JvmStatic
        public fun equalsSafe(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first == second
        }

        @JvmStatic
        public fun gzipBase64(text: String?): String {
            try {
                // 4-byte little-endian length prefix followed by the gzip data
                val lengthBytes: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text!!.length).array()
                val output = ByteArrayOutputStream(text.length)
                val gzip = GZIPOutputStream(output)
                gzip.write(text.toByteArray(charset("UTF-8")))
                // The gzip stream must be closed before toByteArray so its trailer is flushed;
                // reading earlier would miss the final block.
                gzip.close()
                output.close()
                val result = ByteArray(output.toByteArray().size + 4)
                System.arraycopy(lengthBytes, 0, result, 0, 4)
                System.arraycopy(output.toByteArray(), 0, result, 4, output.toByteArray().size)
                // URL_SAFE on its own still pads and inserts line breaks in Android's Base64.
                return Base64.encodeToString(result, Base64.URL_SAFE)
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        public fun getDelay(context: CoroutineContext): Delay {
            return context[ContinuationInterceptor] as? Delay ?: DefaultDelay
        }

        @JvmStatic
        public fun requireJob(context: CoroutineContext): Job {
            return context[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        @JvmStatic
        public fun checkVideoTransformEnabled(): Boolean {
            val channel: String = AppEnv.getChannel()
            val response: RemoteFilterResponse? = CdnConfig.filterConfig
            var disabled = false
            if (response != null) {
                val iterator: Iterator<FilterData> = response.filterDatas.iterator()
                var data: FilterData
                // only the first filter of type 2 decides
                do {
                    if (!iterator.hasNext()) {
                        return !disabled
                    }
                    data = iterator.next()
                } while (data.type != 2)
                if (AppInfo.getVersionCode(BaseApplication.context) > data.versionCode && data.cn.contains(channel)) {
                    disabled = true
                }
                val enabled = !disabled
                val mmkv: MMKV = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
                // Stored in the multi-process id_default store, so other processes of the app read
                // the last decision.
                mmkv.encode("key_video_transform_switch", enabled)
            } else if (channel == "") {
                disabled = true
            }
            return !disabled
        }

        @JvmStatic
        public fun hasEqualComparator(comparator: Comparator<*>?, iterable: Iterable<*>?): Boolean {
            Objects.requireNonNull(comparator)
            Objects.requireNonNull(iterable)
            val otherComparator: Comparator<*>?
            if (iterable is SortedSet<*>) {
                // a sorted set without comparator uses natural ordering
                otherComparator = iterable.comparator() ?: naturalOrder<Comparable<Any>>()
            } else {
                // Only sorted sets carry a comparator here.
                return false
            }
            return comparator == otherComparator
        }

        @JvmStatic
        public fun isNullOrEmpty(sequence: CharSequence?): Boolean {
            return sequence == null || sequence.length == 0
        }

        @JvmStatic
        public fun launchAsync(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
            return scope.launch(context, start, block)
        }

        @JvmStatic
        public fun <T> runBlockingWithEventLoop(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
            return runBlocking(context, block)
        }

        @JvmStatic
        public suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
            return withContext(context, block)
        }

        @JvmStatic
        public fun newJob(parent: Job? = null): CompletableJob {
            return Job(parent)
        }

        @JvmStatic
        public fun pickVendorProvider(context: Context): IdProvider? {
            val brand: String? = Build.BRAND
            if (TextUtils.isEmpty(brand)) return null
            if (brand.equals("", true) || brand.equals("honor", true) || brand.equals("", true)) return HonorIdProvider()
            if (brand.equals("", true) || brand.equals("redmi", true) || brand.equals("meitu", true)
                || brand.equals("", true) || brand.equals("blackshark", true)) return RedmiIdProvider()
            if (brand.equals("vivo", true)) return VivoIdProvider()
            if (brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals("realme", true)) return OppoIdProvider()
            if (brand.equals("lenovo", true) || brand.equals("", true)) return LenovoIdProvider()
            if (brand.equals("nubia", true)) return NubiaIdProvider()
            if (brand.equals("samsung", true)) return SamsungIdProvider()
            val emuiVersion: String? = getSystemProperty("ro.build.version.emui")
            val platformVersion: String? = getSystemProperty("hw_sc.build.platform.version")
            // If either property is non-empty, HonorIdProvider is chosen. getSystemProperty yields
            // an empty string when reflection fails, so a failed lookup counts as absent.
            if (!(TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(platformVersion))) return HonorIdProvider()
            if (!brand.equals("", true) && !brand.equals("mblu", true)) return null
            // Falls back to a new instance of this class, whose getId reads the OpenID content
            // provider.
            return CoroutineBuildersKt()
        }

        @JvmStatic
        public fun adTypeToChannel(adnId: Int): String {
            return if (adnId == 3) ""
            else if (adnId == 2) "admob"
            else if (adnId == 1) "pangle"
            else if (adnId == 4) "mintegral"
            else if (adnId == 5) "unity"
            else if (adnId == 6) "baidu"
            else if (adnId == 7) ""
            else if (adnId == 8) "sigmob"
            else if (adnId == 9) "klevin"
            else if (adnId == -1) "custom"
            else ""
        }

        @JvmStatic
        public fun adTypeToName(adType: Int, subType: Int): String? {
            if (adType == 1) return "Banner"
            if (adType == 2) return "Interstitial"
            if (adType == 3 || adType == 4) return "Splash"
            if (adType == 5) return "Native"
            if (adType == 7) return "RewardVideo"
            if (adType == 8) return "FullVideo"
            if (adType == 9) return "Draw"
            if (adType == 10) {
                if (subType == 1) return "Interstitial"
                else if (subType == 2) return "FullVideo"
                else return null
            }
            return null
        }

        @JvmStatic
        public fun adTypeToLabel(adType: Int, subType: Int, renderConfig: k_2?, renderMode: Int): String? {
            if (adType == 1) return "Banner"
            if (adType == 2) return "Interstitial"
            if (adType == 3 || adType == 4) return "Splash"
            if (adType == 5) {
                if (renderConfig != null) {
                    val renderType: Int = renderConfig.s()
                    if (renderType == 1) return ""
                    if (renderType == 2) return ""
                }
                if (renderMode == 1) return ""
                return ""
            }
            if (adType == 7) return "RewardVideo"
            if (adType == 8) return "FullVideo"
            if (adType == 9) return "NativeDraw"
            if (adType == 10) {
                if (subType == 1) return "InterstitialFull\u2014Interstitial"
                else if (subType == 2) return "InterstitialFull\u2014FullVideo"
                else return null
            }
            return null
        }

        @JvmStatic
        public fun readEncryptedPref(context: Context?, fileName: String?, key: String?): String? {
            synchronized(CoroutineBuildersKt::class.java) {
                var value: String? = null
                if (context != null && !isBlank(fileName) && !isBlank(key)) {
                    try {
                        val stored: String? = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "")
                        if (isBlank(stored)) {
                            return null
                        }
                        value = Utils.decrypt(Utils.getCipherKey(), stored)
                    } catch (e: Throwable) {
                    }
                    return value
                }
                return null
            }
        }

        @JvmStatic
        public fun readSystemProperty(key: String?): String? {
            try {
                val propertiesClass: Class<*> = Class.forName("android.os.SystemProperties")
                return propertiesClass.getMethod("get", String::class.java).invoke(propertiesClass, key) as String?
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        public fun formatPair(first: String?, second: String?): String {
            return String.format("", first ?: "", second ?: "")
        }

        @JvmStatic
        public fun getOrDefault(map: Map<String, Any?>?, key: String?, defaultValue: String?): String? {
            if (map == null) return defaultValue
            val value: String? = map[key] as String?
            if (value == null) return defaultValue
            return value
        }

        @JvmStatic
        public fun writeEncryptedPref(context: Context?, fileName: String?, key: String?, value: String?) {
            synchronized(CoroutineBuildersKt::class.java) {
                if (!isBlank(fileName) && !isBlank(key) && context != null) {
                    try {
                        val encrypted: String = Utils.encrypt(Utils.getCipherKey(), value)
                        val map = HashMap<String, String>()
                        map[key!!] = encrypted
                        PrefsStore.save(context, fileName, map)
                    } catch (e: Throwable) {
                    }
                    return
                }
                return
            }
        }

        @JvmStatic
        public fun dumpStackTrace(error: Throwable?) {
            try {
                val writer = StringWriter()
                error!!.printStackTrace(PrintWriter(writer))
                writer.toString()
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        public fun isBlank(text: String?): Boolean {
            if (text != null) {
                val length: Int = text.length
                if (length != 0) {
                    for (i in 0 until length) {
                        if (!Character.isWhitespace(text[i])) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        public fun textEquals(first: String?, second: String?): Boolean {
            if (first == null) return second == null
            return first == second
        }

        @JvmStatic
        public fun getSystemProperty(key: String?): String? {
            var value: String? = ""
            try {
                value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    .invoke(null, key) as String?
            } catch (e: Throwable) {
                // property not readable: keep the empty default
            }
            return value
        }

        @JvmStatic
        public fun aesEncryptHex(text: String?): String? {
            var encrypted: ByteArray? = null
            try {
                val key: ByteArray = Hashes.hash(byteArrayOf())
                val bytes: ByteArray = text!!.toByteArray(Charset.defaultCharset())
                val keySpec = SecretKeySpec(key, "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, keySpec, IvParameterSpec(getAesIv()))
                encrypted = cipher.doFinal(bytes)
            } catch (e: Exception) {
            }
            if (encrypted != null) {
                val buffer = StringBuffer(encrypted.size * 2)
                for (b in encrypted) {
                    // For byte 0x3C, (0x3C shr 4) and 0xf is 3 and 0x3C and 0xf is 12, giving
                    // "3C". For a negative byte such as 0xFF, the mask drops the sign-extended
                    // bits, giving "FF".
                    buffer.append("0123456789ABCDEF"[(b.toInt() shr 4) and 0xf])
                    buffer.append("0123456789ABCDEF"[b.toInt() and 0xf])
                }
                return buffer.toString()
            }
            return null
        }

        @JvmStatic
        public fun <T> asyncDeferred(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> T): Deferred<T> {
            return scope.async(context, start, block)
        }
    }

    /**
     * Resolves the current Application reflectively through ActivityThread.currentApplication and
     * caches the Method in ReflectCache so the lookup runs once. Returns null if that fails or
     * OpenIdHelper reports no support. A cached entry before its expireTime is returned directly.
     * Otherwise, when a forced support check passes, the content provider is queried with the
     * entry's queryArg, and the parsed value and expiry are stored back on the entry.
     */
    override fun getId(context: Context): String? {
        var id: String? = null
        var currentApp: Context?
        try {
            if (ReflectCache.currentApplicationMethod == null) {
                val method = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                ReflectCache.currentApplicationMethod = method
                method.isAccessible = true
            }
            currentApp = ReflectCache.currentApplicationMethod.invoke(null) as Context?
        } catch (e: Exception) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString())
            currentApp = null
        }
        if (currentApp == null || !OpenIdHelper.getInstance().isSupported(currentApp, false)) {
            return null
        }
        val helper = OpenIdHelper.getInstance()
        val appContext: Context = context.applicationContext
        val entry = helper.oaidEntry
        if (entry != null) {
            if (entry.expireTime > System.currentTimeMillis()) {
                id = entry.value
            } else if (helper.isSupported(appContext, true)) {
                val uri: Uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                var cursor: Cursor? = null
                try {
                    cursor = appContext.contentResolver.query(uri, null, null, arrayOf(entry.queryArg), null)
                    if (cursor != null) {
                        val result = OpenIdHelper.parseResult(cursor)
                        id = result.value
                        entry.value = id
                        entry.expireTime = result.expireTime
                        // A code other than 1000 invalidates the helper's state, but the value
                        // just read is still returned.
                        if (result.code != 1000) {
                            helper.invalidate(appContext)
                            if (!helper.isSupported(appContext, false)) {
                                "not support, forceQuery isSupported: " + helper.isSupported(appContext, true)
                            }
                        }
                    } else if (helper.isSupported(appContext, false)) {
                        "forceQuery isSupported : " + helper.isSupported(appContext, true)
                    }
                } catch (e: Exception) {
                    e.message
                } finally {
                    // Closed in finally, so the cursor is released even when parsing throws.
                    cursor?.close()
                }
            }
        }
        return id
    }

    override fun getCommonParams(): ReportParams {
        val params = ReportParams()
        // user_type is 1 within 24 hours of Utils.firstLaunchTime and 2 afterwards. For example, a
        // first launch 23 hours ago gives 1, and 25 hours ago gives 2.
        params.putInt("user_type", if (System.currentTimeMillis() - Utils.firstLaunchTime <= TimeUnit.DAYS.toMillis(1L)) 1 else 2)
        params.putInt("vip_type", AccountManager.getInstance().vipStatus)
        params.putString("", AppEnv.getChannel())
        params.putInt("ab_type", AbTestManager.getInstance().getAbType())
        return params
    }

    override fun attach(activity: Activity) {}

    fun c(reader: JsonReader, scale: Float): Float {
        return FloatParser.INSTANCE.parse(reader, scale)
    }

    /**
     * Computes HMAC-MD5 over UTF-8 bytes and renders it as lowercase hex, adding a zero for
     * single-digit bytes, so 0x0A becomes "0a" and a successful result is 32 characters. A key
     * that SecretKeySpec or Mac.init rejects, such as an empty one, yields an empty string.
     */
    override fun sign(key: String, data: String): String {
        var result: String
        try {
            val keyBytes: ByteArray = key.toByteArray(Charset.forName("UTF-8"))
            val keySpec = SecretKeySpec(keyBytes, "HmacMD5")
            val mac: Mac = Mac.getInstance("HmacMD5")
            mac.init(keySpec)
            val dataBytes: ByteArray = data.toByteArray(Charset.forName("UTF-8"))
            val digest: ByteArray = mac.doFinal(dataBytes)
            val hash = StringBuffer()
            for (b in digest) {
                val hex: String = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) {
                    hash.append('0')
                }
                hash.append(hex)
            }
            result = hash.toString()
        } catch (e: Exception) {
            result = ""
        }
        return result
    }

    /**
     * Each call returns a new empty TreeMap, so keys put into it must be mutually Comparable.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    override fun onData(bytes: ByteArray, position: Long) {}
}
