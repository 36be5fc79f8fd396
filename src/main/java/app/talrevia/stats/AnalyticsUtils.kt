/*
 * A singleton that bundles analytics event reporting with assorted type, crypto, parsing and
 * routing helpers. The ad, pay and main-page reporters each build one named event through
 * EventBuilder and send it, and the short wrappers further down only fill in default arguments and
 * forward to those three. Device-token fetching and log upload both cast deviceCallback to
 * SecurityRpcClient, so that field must hold one before either is called. fetchDeviceTokens hands
 * its request to a background ReportTask and then polls the shared
 * SecurityRpcClient.lastReportResult until a result appears. The remaining helpers are stateless,
 * except showToast, which caches the main-thread Handler in mainHandler.
 */
package app.talrevia.stats

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixlador.framework.base.BaseApplication
import android.provider.MediaStore
import android.text.TextUtils

import cn.thinkingdata.android.router.RouteType
import cn.thinkingdata.android.utils.TDLog
import android.util.Base64

import codec.Base64Decoder

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.ixlador.framework.base.list.FrameworkRecyclerView.OnItemSubViewClickListener
import com.google.gson.internal.ObjectConstructor

import common.StrUtils

import device.DeviceTokenClient

import router.Checks
import router.RouteEntry

import rpc.ReportTask
import rpc.RpcProvider
import rpc.SecurityRpcClient

import token.TokenRequest
import token.TokenResult


import java.io.DataInput
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Cipher

import kotlin.coroutines.CoroutineContext
import kotlin.experimental.and

import kotlinx.coroutines.CoroutineExceptionHandler

import org.json.JSONException
import org.json.JSONObject
import app.upload.LogUploadClient

object AnalyticsUtils : OnItemSubViewClickListener, ObjectConstructor<Any>, DeviceTokenClient, LogUploadClient {
    /**
     * Volatile so a Handler created lazily by showToast on one thread is seen by the others.
     */
    @Volatile
    var mainHandler: Handler? = null

    var isInitialized = false

    var isEnabled = false

    var isLoaded = false

    var isReported = false

    var tokenClient: DeviceTokenClient? = null

    /**
     * Read only through casts to SecurityRpcClient in fetchDeviceTokens and uploadLog; either call
     * throws if this is null or holds another RpcProvider.
     */
    var deviceCallback: RpcProvider? = null

    // 自己定义的模块名称数组，例如["Main", "ThirdParty"]
    val moduleNames: Array<String?>
        get() = arrayOf("ThirdParty") // 更新此处

    /**
     * Strips type arguments by repeatedly taking the raw type: List<String> gives List.class, and
     * a nested ParameterizedType is unwrapped until a Class appears.
     */
    fun toRawClass(type: Type?): Class<*> {
        var type = type
        while (true) {
            if (type is Class<*>) {
                return type as Class<*>
            }
            // Wildcards, type variables and generic array types are not handled and end in
            // IllegalArgumentException.
            if (type !is ParameterizedType) {
                throw IllegalArgumentException("TODO")
            }
            type = (type as ParameterizedType).getRawType()
        }
    }

    /**
     * Decodes the Base64 X.509 public key, encrypts data with RSA and PKCS#1 padding, and returns
     * the ciphertext as single-line Base64; an empty key or any failure returns null.
     */
    fun rsaEncrypt(publicKey: String?, data: ByteArray?): String? {
        if (TextUtils.isEmpty(publicKey)) {
            TDLog.i("ThinkingAnalytics.TAEncryptUtils", "PublicKey is null.")
            return null
        }
        try {
            val decode: ByteArray = Base64Decoder.decode(publicKey)
            val keySpec: X509EncodedKeySpec = X509EncodedKeySpec(decode)
            val factory: KeyFactory = KeyFactory.getInstance("RSA")
            val key: PublicKey = factory.generatePublic(keySpec)
            val cipher: Cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encryptedBytes: ByteArray = cipher.doFinal(data)
            // NO_WRAP keeps the result on one line with no inserted line breaks.
            val base64Encode: ByteArray = Base64.encode(encryptedBytes, Base64.NO_WRAP)
            return String(base64Encode)
        } catch (e: Exception) {
            TDLog.d("ThinkingAnalytics.TAEncryptUtils", "AES加密失败:" + e.message)
        }
        return null
    }

    /**
     * Collects routes from every module router class into one map; when a key appears in more than
     * one module, the later module's entry wins.
     */
    fun loadRouterMap(): Map<String?, RouteEntry?> {
        val allRouterMap: MutableMap<String?, RouteEntry?> =
            HashMap<String?, RouteEntry?>()
        val moduleNames = moduleNames
        for (moduleName in moduleNames) {
            try {
                // The module name is spliced into the class name, so "ThirdParty" loads
                // cn.thinkingdata.module.routes.ThirdPartyModuleRouter.
                val clz = Class.forName("cn.thinkingdata.module.routes." + moduleName + "ModuleRouter")
                val method = clz.getDeclaredMethod("getRouterMap")
                // getRouterMap is static, so it is invoked with a null receiver.
                val routerMap: Map<String?, String?>? = method.invoke(null) as Map<String?, String?>?
                if (routerMap != null) {
                    for (key in routerMap.keys) {
                        val valStr: String? = routerMap.get(key)
                        if (valStr == null || TextUtils.isEmpty(valStr)) {
                            continue
                        }
                        // Each value is a JSON object; missing fields fall back to the opt
                        // defaults: name "", type 0 and needCache false.
                        val jsonObject = JSONObject(valStr)
                        val name: String? = jsonObject.optString("name")
                        val type: Int = jsonObject.optInt("type")
                        val needCache: Boolean = jsonObject.optBoolean("needCache")
                        val entry: RouteEntry = RouteEntry(RouteType.parse(type), name, needCache)
                        allRouterMap.put(key, entry)
                    }
                }
            } catch (e: ClassNotFoundException) {
                TDLog.d("ThinkingAnalytics.TRouterMap", "未找到路由表")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return allRouterMap
    }

    @Throws(IOException::class)
    fun readShortLittleEndian(`in`: DataInput): Short {
        val bytes = ByteArray(2)
        `in`.readFully(bytes)
        val buffer: ByteBuffer = ByteBuffer.wrap(bytes)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        return buffer.getShort(0)
    }

    /**
     * True for primitives, String, the boxed wrapper classes and Void; javaObjectType is the boxed
     * Java class, such as java.lang.Integer.
     */
    fun isSimpleType(clz: Class<*>): Boolean {
        if (clz.isPrimitive()) {
            return true
        }
        if (clz == String::class.java) {
            return true
        }
        if (clz == Int::class.javaObjectType) {
            return true
        }
        if (clz == Long::class.javaObjectType) {
            return true
        }
        if (clz == Double::class.javaObjectType) {
            return true
        }
        if (clz == Float::class.javaObjectType) {
            return true
        }
        if (clz == Boolean::class.javaObjectType) {
            return true
        }
        if (clz == Short::class.javaObjectType) {
            return true
        }
        if (clz == Char::class.javaObjectType) {
            return true
        }
        if (clz == Byte::class.javaObjectType) {
            return true
        }
        if (clz == Void::class.java) {
            return true
        }
        return false
    }

    fun isEncryptedPayload(data: JSONObject?): Boolean {
        if (data == null) {
            return false
        }
        // Matches only an object with exactly these three keys, so any extra key makes it fail.
        return data.length() == 3 && data.has("ekey") && data.has("pkv") && data.has("payload")
    }

    /**
     * Compares the whole array, not a prefix: the input must be exactly header.size bytes long and
     * equal header byte for byte.
     */
    fun hasHeader(bytes: ByteArray): Boolean {
        if (bytes.size != header.size) {
            return false
        }
        for (i in header.indices) {
            if (bytes[i] != header[i]) {
                return false
            }
        }
        return true
    }

    // 头部标识字节
    val header = byteArrayOf(108, 116, 108, 111, 118, 101, 122, 104)

    /**
     * Builds a buffer twice the cipher's block size from the key's code points masked to 7 bits;
     * the second half of that buffer is then copied over the random IV.
     */
    fun generateIv(cipher: Cipher, key: String?): ByteArray? {
        val random: SecureRandom = SecureRandom()
        val blockSize: Int = cipher.getBlockSize()
        // key 为空则生成随机数作为关键字
        val finalKey: String =
            if (TextUtils.isEmpty(key)) random.nextDouble().toString() else key!!
        val keyStr = ByteArray(blockSize * 2)
        val iv = ByteArray(blockSize)
        random.nextBytes(iv)
        for (i in 1..<keyStr.size) {
            keyStr[i] = (finalKey.codePointAt(i % finalKey.length) and 0x7F).toByte()
            if (i >= blockSize) {
                keyStr[i] = keyStr[i] and keyStr[0]
            }
        }
        System.arraycopy(keyStr, blockSize, iv, 0, iv.size)
        return iv
    }

    /**
     * Returns the SHA-1 digest as lowercase hex, 40 characters for 20 bytes; empty input or any
     * exception returns null.
     */
    fun sha1Hex(input: String?): String? {
        try {
            if (StrUtils.isEmpty(input)) {
                return null
            }
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-1")
            messageDigest.update(input?.toByteArray(charset("UTF-8")))
            val digest: ByteArray = messageDigest.digest()
            val sb: StringBuilder = StringBuilder()
            for (i in digest.indices) {
                // %02x formats a negative Byte as its unsigned value, so -1 becomes "ff" and every
                // byte yields two characters.
                sb.append(String.format("%02x", digest[i]))
            }
            return sb.toString()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns the text after the first '=' with all double quotes removed, so key="abc" gives abc.
     */
    fun extractValue(str: String): String? {
        var value: String? = null
        // Only the second piece is kept, so "a=b=c" gives b; trailing empty pieces are dropped, so
        // "key=" gives a single piece and the method returns null.
        val array = str.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size > 1) {
            value = array[1]
            if (value.contains("\"")) {
                value = value.replace("\"", "")
            }
        }
        return value
    }

    /**
     * 忽略元素顺序，检查一个集合是否包含另一个集合。
     *
     * @param collection1 被检查的集合。
     * @param collection2 需要被检查是否包含的集合。
     * @return 如果collection1包含collection2中的所有元素（不考虑顺序），则返回true；否则返回false。
     */
    fun containsAll(collection1: Collection<*>, collection2: Collection<*>): Boolean {
        // An empty collection2 never enters the loop and returns true.
        for (item in collection2) {
            if (!collection1.contains(item)) {
                return false
            }
        }
        return true
    }

    /**
     * 处理协程异常。
     *
     * @param context 协程的上下文。
     * @param exception 抛出的异常。
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // Follows the coroutine rule: a CoroutineExceptionHandler in the context takes the
        // exception, and otherwise it goes to the current thread's uncaught-exception handler.
        try {
            val handler = context.get(CoroutineExceptionHandler.Key)
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (throwable: Throwable) {
            // Report exception that have been occurred with a thrown handler
            val es = if (exception === throwable) exception else {
                val runtimeException =
                    RuntimeException("Exception while trying to handle coroutine exception", throwable)
                runtimeException.addSuppressed(exception)
                runtimeException
            }
            // The safe call skips reporting when the thread has no handler.
            Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, es) }
            return
        }
        Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, exception) }
    }


    /**
     * 判断Uri是否指向媒体文件。
     *
     * @param uri 要检查的Uri对象。
     * @return 如果Uri非空、scheme为"content"且authority为"media"，则返回true；否则返回false。
     */
    fun isMediaUri(uri: Uri?): Boolean {
        // Requires the content scheme and MediaStore's authority, so file URIs and other
        // providers' content URIs return false.
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.getScheme() && MediaStore.AUTHORITY == uri
            .getAuthority()
    }

    /**
     * 验证给定的目标尺寸是否有效。
     *
     * @param targetWidth 目标宽度。
     * @param targetHeight 目标高度。
     * @return 如果宽度和高度都不是[Integer.MIN_VALUE]，且宽度不超过512，高度不超过384，则返回true；否则返回false。
     */
    fun isValidSize(targetWidth: Int, targetHeight: Int): Boolean {
        // 1 shl 9 is 512 and 3 * (1 shl 7) is 384. MIN_VALUE is rejected as an unset size, so 512
        // x 384 passes and 513 x 10 fails.
        return targetWidth != Int.Companion.MIN_VALUE && targetHeight != Int.Companion.MIN_VALUE && targetWidth <= 1 shl 9 && targetHeight <= 3 * (1 shl 7)
    }

    /**
     * 根据指定的大小创建StringBuilder。
     *
     * @param size 需要构建的字符串预期大小。
     * @return StringBuilder 对象，其容量被设置为乘以8的size值，但不超过1<<30。
     */
    fun createBuilder(size: Int): StringBuilder {
        Checks.checkNonNegative(size, "size")
        // Multiplies in Long so a large size cannot overflow: 100 gives capacity 800, while
        // 200000000 would give 1.6e9 and is capped at 1073741824.
        return StringBuilder(Math.min(size * 8L, (1 shl 30).toLong()).toInt())
    }

    /**
     * Sends one "talrevia_ad" event; amount goes into "ecpm" as a string, and the error code
     * defaults to "0" rather than empty.
     */
    fun reportAdEvent(
        adType: Int = 0,
        posIds: String = "",
        adModelId: String = "",
        adSource: String = "",
        adResult: Int = 0,
        adErrorCode: String = "0",
        adErrorMsg: String = "",
        optionName: String = "",
        amount: String = "",
    ) {
        val builder = EventBuilder()
        builder.name("talrevia_ad")
        builder.putInt("ad_type", adType)
        builder.putString("posid", posIds)
        builder.putString("raw_id", adModelId)
        builder.putString("ad_source", adSource)
        builder.putInt("action", adResult)
        builder.putString("err_code", adErrorCode)
        builder.putString("err_info", adErrorMsg)
        builder.putString("optionname", optionName)
        builder.putString("ecpm", amount)
        builder.send()
    }

    /**
     * Sends one "talrevia_vip_pay" event; vip_id is always sent empty.
     */
    fun reportPayEvent(
        action: Int,
        payMoney: Double = 0.0,
        payWay: Int = 0,
        taskName: String = "",
        optionName: String = "",
        source: Int = 0,
        payTimes: Int = 0,
        errCode: Int = 0
    ) {
        val valueFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.ROOT)).format(payMoney)
        val valuePayMoney = valueFormat.toDouble()
        val builder = EventBuilder()
        builder.name("talrevia_vip_pay")
        builder.putInt("action", action)
        // pay_money 直接以 double 写入事件属性
        try {
            // pay_money is written straight into params.json to keep it numeric. A failure there
            // is only printed, and the event is still sent without pay_money.
            val params = builder.params
            try {
                params.json.put("pay_money", valuePayMoney)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        builder.putString("vip_id", "")
        builder.putInt("pay_way", payWay)
        builder.putString("taskname", taskName)
        builder.putString("optionname", optionName)
        builder.putInt("source", source)
        builder.putInt("pay_times", payTimes)
        builder.putInt("err_code", errCode)
        builder.send()
    }

    /**
     * 安全地检查一个集合是否包含指定的对象。
     *
     * @param collection 要检查的集合。
     * @param element 要查找的对象。
     * @return 如果集合包含指定的对象，则返回true；如果集合不包含指定的对象，或者在调用过程中抛出了ClassCastException或NullPointerException，则返回false。
     */
    fun safeContains(collection: Collection<Any?>, element: Any?): Boolean {
        return try {
            collection.contains(element)
        } catch (e: ClassCastException) {
            false
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * 获取与基本类型对应的包装类。
     *
     * @param clz 需要转换的Class对象，可以是基本类型。
     * @return 如果传入的clz是基本类型，则返回其对应的包装类。如果传入的clz不是基本类型，则直接返回clz。
     */
    fun toWrapperClass(clz: Class<*>): Class<*> {
        if (clz == Int::class.javaPrimitiveType) {
            return Int::class.javaObjectType
        }
        if (clz == Float::class.javaPrimitiveType) {
            return Float::class.javaObjectType
        }
        if (clz == Byte::class.javaPrimitiveType) {
            return Byte::class.javaObjectType
        }
        if (clz == Double::class.javaPrimitiveType) {
            return Double::class.javaObjectType
        }
        if (clz == Long::class.javaPrimitiveType) {
            return Long::class.javaObjectType
        }
        if (clz == Char::class.javaPrimitiveType) {
            return Char::class.javaObjectType
        }
        if (clz == Boolean::class.javaPrimitiveType) {
            return Boolean::class.javaObjectType
        }
        if (clz == Short::class.javaPrimitiveType) {
            return Short::class.javaObjectType
        }
        return if (clz == Void.TYPE) Void::class.java else clz
    }

    /**
     * 初始化设备令牌信息提交动作
     */
    @Throws(InterruptedException::class)
    fun fetchDeviceTokens(deviceInfo: TokenRequest): TokenResult? {
        // Builds the security report request; bizType is fixed at "1", and the device's ids and
        // tokens go into bizData under fixed keys.
        val request = DataReportRequest()
        request.os = deviceInfo.os
        request.rpcVersion = deviceInfo.rpcVersion
        request.bizType = "1"
        val bizDataMap: MutableMap<String?, String?> = HashMap()
        // The literal keys have no surrounding whitespace, so trim leaves them unchanged.
        bizDataMap.put("apdid".trim { it <= ' ' }, deviceInfo.apdid)
        bizDataMap.put("apdidToken".trim { it <= ' ' }, deviceInfo.apdidToken)
        bizDataMap.put("umidToken".trim { it <= ' ' }, deviceInfo.umidToken)
        bizDataMap.put("dynamicKey".trim { it <= ' ' }, deviceInfo.dynamicKey)
        request.bizData = bizDataMap
        request.deviceData = deviceInfo.deviceData
        val deviceTokenResultInner = deviceCallback as SecurityRpcClient
        // The shared result is cleared only when a report is actually started. With no
        // dataReportService, the method reads whatever lastReportResult already holds.
        if (deviceTokenResultInner.dataReportService != null) {
            SecurityRpcClient.lastReportResult = null
            Thread(ReportTask(deviceTokenResultInner, request))
                .start()
            // Polls every 50 ms with a budget of 300000 ms; since the loop runs while total >= 0,
            // the wait can last about 300 seconds (6001 sleeps) before giving up. It blocks the
            // calling thread, and an interrupt surfaces as InterruptedException.
            var total = 300 * 1000
            while (SecurityRpcClient.lastReportResult == null && total >= 0) {
                Thread.sleep(50)
                total -= 50
            }
        }
        // A null result after the wait makes the method return null. A non-null result always
        // yields a TokenResult, even when resultData is absent.
        val result: DataReportResult? = SecurityRpcClient.lastReportResult
        val tokenResult = TokenResult()
        if (result != null) {
            tokenResult.success = result.success
            tokenResult.resultCode = result.resultCode
            val bizData: MutableMap<*, *>? = result.resultData
            if (bizData != null) {
                tokenResult.apdid = bizData.get("apdid") as String?
                tokenResult.apdidToken = bizData.get("apdidToken") as String?
                tokenResult.dynamicKey = bizData.get("dynamicKey") as String?
                tokenResult.timeInterval = bizData.get("timeInterval") as String?
                tokenResult.webrtcUrl = bizData.get("webrtcUrl") as String?
                tokenResult.reserved = ""
                // Takes single characters from the switch string: "abc" sets drmSwitchFirst to "a"
                // and drmSwitchThird to "c", while "ab" sets only the first.
                val drmSwitch = bizData.get("drmSwitch") as String?
                if (StrUtils.isNotEmpty(drmSwitch)) {
                    if (drmSwitch!!.length > 0) {
                        tokenResult.drmSwitchFirst = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        tokenResult.drmSwitchThird = "" + drmSwitch[2]
                    }
                }

                // apseDegrade is assigned only when the key is present, so an absent key leaves
                // the TokenResult default in place.
                if (bizData.containsKey("apse_degrade")) {
                    tokenResult.apseDegrade = bizData.get("apse_degrade") as String?
                }
            }
            return tokenResult
        }
        return null
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap for Gson to fill.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * 上报errorLog日志
     */
    @Throws(JSONException::class)
    override fun uploadLog(log: String?): Boolean {
        // Returns false for an empty log, a missing bugTrackService, or a call that threw, because
        // rpcResponse then stays null.
        val deviceTokenResultInner = deviceCallback as SecurityRpcClient
        var rpcResponse: String? = null
        var result = false
        if (!StrUtils.isEmpty(log) && deviceTokenResultInner.bugTrackService != null) {
            try {
                // The log is encoded with StrUtils.encodeLog before sending, and any Throwable
                // from the call is swallowed.
                rpcResponse = deviceTokenResultInner.bugTrackService.logCollect(StrUtils.encodeLog(log))
            } catch (e: Throwable) {
                // ignore
            }
            if (!StrUtils.isEmpty(rpcResponse)) {
                val jsonObject = JSONObject(rpcResponse)
                // Needs a boolean "success" field: a missing field or invalid JSON throws
                // JSONException, and a non-boolean value throws ClassCastException.
                result = jsonObject.get("success") as Boolean
            }
        }
        return result
    }

    /**
     * Sends one "talrevia_mainpage_click" event; the extra argument is sent under "errcode" and
     * message under "err_message".
     */
    fun reportMainpageClick(
        action: Int,
        taskName: String = "",
        optionName: String = "",
        paytype: Int = -1,
        filetype: Int = -1,
        extra: String = "",
        message: String = ""
    ) {
        val builder = EventBuilder()
        builder.name("talrevia_mainpage_click")
        builder.putInt("action", action)
        builder.putString("taskname", taskName)
        builder.putString("optionname", optionName)
        builder.putInt("pay_type", paytype)
        builder.putInt("file_type", filetype)
        builder.putString("errcode", extra)
        builder.putString("err_message", message)
        builder.send()
    }


    /** Player settings read by the preview player: verbose player logs, and a low-resolution device. */
    @JvmField
    var previewLogEnabled: Boolean = false

    @JvmField
    var lowResolutionDevice: Boolean = false

    /** A page or button event: the main page click event with its action code. */
    @JvmOverloads
    fun trackEvent(action: Int, taskName: String = "", optionName: String = "", paytype: Int = -1, filetype: Int = -1) {
        // Arguments are positional; extra and message stay empty.
        reportMainpageClick(action, taskName, optionName, paytype, filetype)
    }

    @JvmOverloads
    fun reportEvent(action: Int, taskName: String = "", optionName: String = "", cost: Int = -1, transformSetType: Int = -1) {
        // cost is sent as pay_type and transformSetType as file_type, because they are passed by
        // position.
        reportMainpageClick(action, taskName, optionName, cost, transformSetType)
    }

    fun logEvent(action: Int, taskName: String = "", optionName: String = "", paytype: Int = -1) {
        // file_type is sent as -1, and errcode and err_message as empty strings.
        reportMainpageClick(action, taskName, optionName, paytype)
    }

    fun onEvent(action: Int, taskName: String = "", optionName: String = "", paytype: Int = -1) {
        // Same event and defaults as logEvent.
        reportMainpageClick(action, taskName, optionName, paytype)
    }

    /** A produce failure (action 404, between 403 entering and 405 cancelling the produce page), with its error. */
    fun reportCommonEvent(taskName: String, optionName: String, paytype: Int, filetype: Int, extra: String, message: String) {
        reportMainpageClick(404, taskName, optionName, paytype, filetype, extra, message)
    }

    /** A pay page event: the VIP pay event with its action code. */
    fun report(action: Int, source: Int = 0, task: String = "", option: String = "", errCode: Int = 0) {
        // payMoney, payWay and payTimes keep their defaults of 0, so pay_money is sent as 0.0.
        reportPayEvent(action, taskName = task, optionName = option, source = source, errCode = errCode)
    }

    fun reportPay(action: Int, price: Float, reportpayway: Int, piDaType: String, piDaOption: String, piDaSource: Int) {
        // The Float is widened first: 9.99f becomes 9.989999771118164, which reportPayEvent rounds
        // back to 9.99.
        reportPayEvent(action, price.toDouble(), reportpayway, piDaType, piDaOption, piDaSource)
    }

    /** An ad shown for an item: the ad event with the item as its option. */
    fun trackShow(adResult: Int, posIds: String, type: Int, itemId: String) {
        // The item id is sent as "optionname"; raw_id and ad_source stay empty and err_code stays
        // "0".
        reportAdEvent(adType = type, posIds = posIds, adResult = adResult, optionName = itemId)
    }

    /** A short toast on the main thread. */
    fun showToast(text: String) {
        // Can be called from any thread. The first call creates and caches a main-looper Handler,
        // and the toast is always shown through a post to the main thread.
        val handler = mainHandler ?: Handler(Looper.getMainLooper()).also { mainHandler = it }
        handler.post { Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT).show() }
    }

}
