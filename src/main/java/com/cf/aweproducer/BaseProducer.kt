/*
 * Runs one image-processing task against a remote AI service and reports its progress and outcome
 * to a weakly held callback. start() first tries the result cache, then hashes and prepares the
 * image, uploads it and submits a task whose extra parameter depends on the task type, then polls
 * on the main thread until the task succeeds or fails. Every outcome goes through finish(), which
 * fires the callback and calls end() to delete the temporary upload folder and stop polling. The
 * ended flag makes later finish() calls do nothing until bind() reloads the builder values for
 * reuse.
 */
package com.cf.aweproducer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.cache.Cache
import app.cache.CacheModel
import com.ixlador.framework.utils.BitmapUtils
import com.ixlador.framework.utils.FileUtils
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.log.EasyLog
import com.ixlador.network.exception.NetworkException
import com.cf.aweproducer.entity.ScaleInfo
import com.cf.aweproducer.entity.TaskInfo
import com.cf.aweproducer.network.NetworkApi
import com.cf.aweproducer.network.entity.request.AITaskGetRequest
import com.cf.aweproducer.network.entity.request.AITaskSubmitRequest
import com.cf.aweproducer.network.entity.request.AITaskUploadRequest
import com.cf.aweproducer.network.entity.request.ExtraParam
import com.cf.aweproducer.network.entity.response.AITaskGetResponse
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import storage.FilePaths

/**
 * 生产者抽象基类（Producer）：
 * - 负责任务的提交、轮询与回调； 
 * - 维护上传缓存、图片处理、任务状态轮询等通用能力； 
 * - 具体业务通过继承并重写相关逻辑来复用这里的流程。
 */
abstract class BaseProducer(builder: Producer.Builder): Producer {

    /**
     * 外部回调
     */
    private var listener: WeakReference<ProducerCallback>? = null

    /**
     * 上下文
     */
    private var appContext: Context = builder.context

    protected var priority = builder.cacheSize

    /**
     * 待处理的图片路径
     */
    protected var imagePath = builder.path
    /**
     * Holds the temporary folder, the prepared JPEG path inside it and the prepared size; end()
     * deletes the folder.
     */
    private var uploadImageInfo: Triple<String, String, Size>? = null

    /**
     * 预留字段
     */
    protected var retryCount = builder.cacheCount

    /**
     * Stores finished results under outputId; start() reads it before doing any work and finish()
     * writes to it on success.
     */
    abstract val resultCache: Cache

    /**
     * With the default null, start() skips the cache lookup and finish() stores nothing.
     */
    open val outputId: Int? get() = null

    private var taskType: String = builder.taskType

    /**
     * Read by submit(), which casts it to String or Double depending on taskType.
     */
    protected var extraValue: Any? = builder.iid

    /**
     * Passed back unchanged as the last argument of every onEvent callback.
     */
    private var listenerTag: Any? = builder.payload

    /**
     * Set from the submit response; refreshTaskInfo() needs its taskId and does nothing while it
     * is null.
     */
    private var taskInfo: TaskInfo? = null

    /**
     * Runs on the main dispatcher under a SupervisorJob, so one failed poll does not cancel the
     * scope. end() cancels its coroutines; the scope stays open for a task bound afterwards.
     */
    private val coroutineScope = lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * Set by end(); finish() returns early while it is true, so only the first finish() after
     * start or bind notifies the listener.
     */
    private var ended = false

    override suspend fun start() {
        reportProgress(0)

        // A cached result short-circuits the whole flow, reporting 100 and the stored URL and
        // resource id with code 0.
        outputId?.let { id -> resultCache.get(id)?.let { reportProgress(100);listener?.get()?.onEvent(true, it.resourceUrl, it.resourceId, 0, "", listenerTag);return } }

        val imageInfo = getCacheOrRemoteImgInfo(imagePath)

        // When upload() has already failed it has called finish(), so this second finish() returns
        // at once because ended is true.
        val secretResourceId = imageInfo.first ?: run { finish(false, message = "image unavailable"); return }

        val size = imageInfo.second ?: run { finish(false, message = "image unavailable"); return }

        // submit() returns null after it has already called finish(), so nothing more happens here
        // in that case.
        submit(secretResourceId, size.width, size.height)?.let { info ->
            taskInfo = info
            if (info.isActive()) {
                // 继续
                refreshTaskInfo()
            } else {
                // 异常，未给出失败原因时使用错误码 903
                val errorInfo = info.getTaskError()
                if (info.failReason.isBlank()) errorInfo.errorCode = 903
                finish(false, errorInfo.errorCode, errorInfo.errorMsg)
            }
        }
    }

    /**
     * Reloads every builder value and clears ended so the instance can run again; taskInfo and
     * uploadCache are kept.
     */
    override fun bind(builder: Producer.Builder) {
        appContext = builder.context
        priority = builder.cacheSize
        retryCount = builder.cacheCount
        imagePath = builder.path
        taskType = builder.taskType
        extraValue = builder.iid
        listenerTag = builder.payload
        ended = false
    }

    override fun attach(listener: ProducerCallback) {
        this.listener = WeakReference(listener)
    }

    override fun end() {
        uploadImageInfo?.let {
            val folder = it.first
            if (folder.isNullOrEmpty().not()) FileUtils.deleteFileOrDir(File(folder))
        }
        // Only child coroutines are cancelled, so the lazily created scope can still launch polls
        // after a later bind().
        coroutineScope.value.coroutineContext.cancelChildren()
        // Removes a poll that was posted but has not run yet, so no refresh starts after the task
        // has ended.
        ThreadUtils.mainHandler.removeCallbacks(refreshTimeRunnable)
        ended = true
    }

    /**
     * Returns the uploaded resource id and the size sent to the server, or nulls if the image
     * could not be read or uploaded.
     */
    suspend fun getCacheOrRemoteImgInfo(path: String): Pair<Int?, Size?> {
        var imagePath: Int? = null
        var size: Size? = null

        val file = File(path)
        // The MD5 of the file contents is the key into uploadCache; a missing file gives a null
        // key and no cache hit.
        val uploadImageMd5 = if (file.exists() && file.isFile) {
            var md5: String? = null
            try {
                val buffer = ByteArray(1024)
                val digest = MessageDigest.getInstance("MD5")
                val stream = FileInputStream(file)
                var len: Int

                while ((stream.read(buffer, 0, 1024)).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }

                stream.close()

                val b = digest.digest()
                val sb = StringBuilder("")

                if (b.isNotEmpty()) {
                    for (c in b) {
                        // Masking with 0xFF turns negative bytes into 0..255 before hex
                        // conversion, and the padding below keeps two lowercase digits per byte.
                        val s = Integer.toHexString(0xFF.toInt() and c.toInt())

                        if (s.length < 2) sb.append(0)

                        sb.append(s)
                    }

                    md5 = sb.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            md5
        } else null

        val result = uploadCache[uploadImageMd5]

        if (result?.first != null) {
            imagePath = result.first
            size = result.second
            reportProgress(50)
            return Pair(imagePath, size)
        }

        uploadImageInfo = if (path.isNotEmpty()) run {
            var degree = 0

            try {
                val orientation = ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Only the three plain rotations are mapped; mirrored EXIF orientations fall back
                // to 0 and the image is left as decoded.
                degree =
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var bitmap = (if (path.isBlank()) null else BitmapFactory.decodeFile(path))?.let {
                if (degree != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(degree.toFloat())
                    var bitmap: Bitmap? = null
                    // If rotation runs out of memory, the unrotated bitmap is used instead of
                    // failing.
                    try {
                        bitmap =
                            Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                    } catch (e: OutOfMemoryError) {
                    }
                    if (bitmap == null) {
                        bitmap = it
                    }
                    // The source bitmap is recycled only when a separate rotated copy was made.
                    if (bitmap != it) {
                        it.recycle()
                        return@let bitmap
                    }
                }
                return@let it
            }
            // An undecodable image makes uploadImageInfo null, so the method ends returning (null,
            // null).
            if (bitmap == null) return@run null

            // A timestamped folder per call keeps temporary uploads apart; end() removes the whole
            // folder.
            var tempImgDir = "${(FilePaths.tempDir + "/" + System.currentTimeMillis())}"

            if (!TextUtils.isEmpty(tempImgDir)) {
                val fFolder = File(tempImgDir)
                if (fFolder.exists().not()) fFolder.mkdirs()
            }

            val tempImgPath = tempImgDir + "/" + "temp_upload.jpg"

            // The long and short sides are capped separately, the long side at 896 and the short
            // side at 512, keeping the aspect ratio.
            var bitmapWidth = max(bitmap.width, bitmap.height)

            var bitmapHeight = min(bitmap.width, bitmap.height)

            val outWidth = 896

            val outHeight = 512

            // Example: a 4000x3000 photo first becomes 896x672, then 682x512 because 672 exceeds
            // 512.
            if (bitmapWidth > outWidth) {
                bitmapHeight = (bitmapHeight / (bitmapWidth / outWidth.toFloat())).toInt()
                bitmapWidth = outWidth
            }

            if (bitmapHeight > outHeight) {
                bitmapWidth = (bitmapWidth / (bitmapHeight / outHeight.toFloat())).toInt()
                bitmapHeight = outHeight
            }

            // 按原图方向取宽高，再取整到最近的64的倍数
            val targetWidth = if (bitmap.width > bitmap.height) bitmapWidth else bitmapHeight

            val targetHeight = if (bitmap.width > bitmap.height) bitmapHeight else bitmapWidth

            // Rounding to the nearest multiple of 64, never below 64: 682 becomes 704 and 512
            // stays 512, so the 4000x3000 photo is sent as 704x512.
            bitmapWidth = (targetWidth / 64f + 0.5).toInt().coerceAtLeast(1) * 64

            bitmapHeight = (targetHeight / 64f + 0.5).toInt().coerceAtLeast(1) * 64

            bitmap = BitmapUtils.scaleAndCrop(bitmap, bitmapWidth, bitmapHeight)

            BitmapUtils.saveBitmap(bitmap, tempImgPath, Bitmap.CompressFormat.JPEG)

            Triple(tempImgDir, tempImgPath, Size(bitmap.width, bitmap.height))
        } else null

        uploadImageInfo.let {
            if (it == null) return@let

            val uploadResult = upload(it.second)

            val url = uploadResult.first

            val index = uploadResult.second

            // On upload failure upload() has already called finish(), which also deleted the
            // temporary folder.
            if (url.not()) return Pair(null, null)

            val uploadSize = Size(it.third.width, it.third.height)

            size = uploadSize

            imagePath = index

            // Caching by content hash lets a later call with the same image on this instance skip
            // preparing and uploading.
            uploadCache[uploadImageMd5!!] = Pair(index, uploadSize)
        }
        return Pair(imagePath, size)
    }

    protected fun reportProgress(progress: Int) {
        listener?.get()?.onCode(progress)
    }

    /**
     * Posted with a delay on the main handler; it launches the next poll in the coroutine scope.
     */
    private val refreshTimeRunnable = Runnable {
        coroutineScope.value.launch {
            refreshTaskInfo()
        }
    }

    private suspend fun refreshTaskInfo() {
        val taskId = taskInfo?.taskId ?: return
        getLastTasks(
            taskIds = listOf(taskId),
            onSuccess = {
                ThreadUtils.runOnMainThread {
                    val taskList = it?.tasks ?: listOf()
                    // An empty task list ends polling without calling finish(), since nothing is
                    // rescheduled.
                    if (taskList.isEmpty()) return@runOnMainThread
                    val errorTask = taskList.filter { task -> task.isFailed() }
                    if (errorTask.isNotEmpty()) {
                        // The reported error comes from the first task in the list, with code 903
                        // when it has no fail reason.
                        val task = taskList[0]
                        val errorInfo = task.getTaskError()

                        if (task.failReason.isBlank()) errorInfo.errorCode = 903

                        finish(false, errorInfo.errorCode, errorInfo.errorMsg)

                        return@runOnMainThread
                    }
                    val activeTasks = taskList.filter { task -> task.isActive() }
                    val successfulTasks = activeTasks.filter { task -> task.isSuccessful() }
                    // Finishes only when every active task has succeeded; with no active tasks the
                    // sizes are both zero, so it finishes with an empty image URL and resource id
                    // 0.
                    if (successfulTasks.size == activeTasks.size) {
                        finish(true, list = activeTasks)
                    } else {
                        try {
                            // Polls again after 1.5 seconds while any active task is still
                            // unfinished.
                            ThreadUtils.mainHandler.postDelayed(refreshTimeRunnable, 1500)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            },
            onException = { errorCode, errorMsg ->
                ThreadUtils.runOnMainThread {
                    finish(false, errorCode, errorMsg)
                }
            })
    }

    /**
     * Open so subclasses can change how task status is fetched; both callbacks are invoked on the
     * calling coroutine, and refreshTaskInfo() moves their handling onto the main thread.
     */
    open suspend fun getLastTasks(
        taskIds: List<String>,
        onSuccess: (AITaskGetResponse?) -> Unit,
        onException: ((errorCode: Int, errorMsg: String) -> Unit)
    ) {
        val response = NetworkApi.aiGetTask(AITaskGetRequest(taskIds))
        response.onSuccess { onSuccess(it) }
        response.onFailure { onException((it as NetworkException).code, it.toString()) }
    }

    private fun finish(result: Boolean, code: Int = 0, message: String = "", list: List<TaskInfo> = listOf()) {
        if (ended) return

        var imageUrl = ""
        var groupId = 0

        // Only the first task supplies the result URL and resource id; an empty list leaves them
        // as "" and 0.
        list.getOrNull(0)?.let {
            imageUrl = it.drawingImgUrl
            groupId = it.drawingResourceId
        }

        if (result) {
            reportProgress(100)
            // Success is cached under outputId so a later start() with the same id returns at
            // once.
            this.outputId?.let { resultCache.put(CacheModel(it, imageUrl, groupId)) }
        } else {
            EasyLog.error("Producer", "complete failed, errorCode: $code, errorMsg: $message")
        }

        listener?.get()?.onEvent(result, imageUrl, groupId, code, message, listenerTag)

        // Every finish ends the producer, deleting temporary files and stopping any pending poll.
        end()
    }

    open suspend fun submit(imageId: Int, width: Int, height: Int): TaskInfo? {
        // The extra parameter depends on taskType: style, age, gender, mask or hash values come
        // from extraValue, and numeric values are read as Double and truncated to Int.
        val request = AITaskSubmitRequest(
            resourceId = imageId,
            taskType = taskType,
            scaleInfo = ScaleInfo(width, height),
            extraParam = when (taskType) {
                "face_stylize", "volc_anime_stylize", "tc_cartoon_pic" -> ExtraParam(faceStyleAlgo = extraValue as String)
                "inner_image_face_swap" -> ExtraParam(imageMd5 = extraValue as String)
                "yqbz_aidrawing" -> ExtraParam(styleId = (extraValue as Double).toInt())
                "volc_age_edit", "face_age_edit" -> ExtraParam(targetAge = (extraValue as Double).toInt())
                "inner_inpainting" -> ExtraParam(maskBase64 = extraValue as String)
                "inner_video_face_swap" -> ExtraParam(videoMd5 = extraValue as String)
                "face_gender_edit" -> ExtraParam(targetGender = extraValue as String)
                else -> ExtraParam()
            }
        )
        val result = NetworkApi.aiTaskSubmit(request)
        // 提交成功但没有返回任务信息时使用错误码 901
        result.onSuccess { response -> response.taskInfo?.let { return it }; finish(false, 901, "") }
        result.onFailure { finish(false, (it as NetworkException).code, it.toString()) }
        return null
    }

    /**
     * Open so subclasses can change the upload; a failure calls finish() itself and returns
     * (false, 0).
     */
    open suspend fun upload(path: String): Pair<Boolean, Int> {
        val request = AITaskUploadRequest(file = path).getRequestBody()
        val result = NetworkApi.aiTaskUpload(request)
        var groupId = 0
        var isSuccessful = false
        result.onSuccess { groupId = it.data.resourceId; isSuccessful = true }
        result.onFailure { finish(false, (it as NetworkException).code, it.toString()) }
        return Pair(isSuccessful, groupId)
    }

    val context: Context get() = appContext

    /**
     * Per-instance map from image content MD5 to the uploaded resource id and size; bind() does
     * not clear it.
     */
    private val uploadCache = mutableMapOf<String, Pair<Int, Size>>()
}
