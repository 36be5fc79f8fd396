/*
 * Plays a video URL through IjkMediaPlayer with ijkplayer's on-disk cache protocol, behind the
 * VideoPlayer interface. setDataSource arms a one-second prepare timeout on the main handler,
 * starts a one-second progress task and calls prepareSource. prepareSource resets the player, adds
 * the cache prefix, applies options and listeners, and derives cache paths from an MD5 of the URL.
 * It then sets the surface and prepares asynchronously. The listener and runnable classes are each
 * built with this engine and read or change its internal fields. Errors whose what is -10000
 * schedule retryRunnable, and release tears down the timer, the player and the texture.
 */
package player2

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import app.talrevia.stats.AnalyticsUtils
import com.ixlador.framework.base.list.multitype.PlayerCallback
import player.VideoPlayer
import task.PlayerPreparedListener
import java.io.File
import java.security.MessageDigest
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

open class IjkPlayerEngine(val context: Context) : VideoPlayer {

    /**
     * Posts onto the main looper, so the timeout, retry and start runnables run on the main
     * thread.
     */
    internal val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Counts -10000 errors since the last setDataSource; handleError stops posting retries once it
     * reaches 10.
     */
    private var retryCount = 0
    /**
     * Zeroed by reset and by pause.
     */
    internal var timeoutRetryCount = 0
    internal val player: IjkMediaPlayer = IjkMediaPlayer()
    /**
     * setupCacheFiles appends the hash directly to this string with no separator, giving paths of
     * the form <filesDir>/ijkcache<HASH>.v.
     */
    private var cacheDirectory: String = "${context.filesDir}${File.separator}ijkcache"
    internal var callback: PlayerCallback? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Holds the URL with the cache prefix once prepareSource has run; setSurfaceTexture prepares
     * it again, and getCacheUrl strips the prefix.
     */
    internal var sourceUrl = ""

    internal val prepareTimeoutRunnable: PrepareTimeoutRunnable
    internal val retryRunnable: RetryRunnable
    internal val startRunnable: StartRunnable
    internal var cacheMode = 0  // applyOptions 参数为 true 时为 1（关闭 mediacodec），否则为 0
    private var progressTask: TimerTask? = null
    internal var lastCheckTime = 0L
    internal var lastPositionMillis = 0L
    /**
     * A single Timer is shared by successive progress tasks; after release cancels it, schedule
     * throws IllegalStateException, which setDataSource catches.
     */
    private val timer = Timer()



    /**
     * If the native library fails to load, initNativeLibrary(1) tries twice more, and a final
     * failure is only printed, so construction still completes.
     */
    init {
        try {
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            initNativeLibrary(1)
        }
        prepareTimeoutRunnable = PrepareTimeoutRunnable(this)
        retryRunnable = RetryRunnable(this)
        startRunnable = StartRunnable(this)

        // This preference gates all logDebug output.
        AnalyticsUtils.previewLogEnabled = context.getSharedPreferences(
            "FlutterSharedPreferences",
            Context.MODE_PRIVATE
        ).getBoolean("flutter.cfwp_setting_preview_player_log", false)
        // 检测屏幕分辨率，像素数不超过 720p 时标记为低分辨率设备
        val dm = context.resources.displayMetrics
        // 720 × 1080 = 777,600 pixels, so a 720 × 1080 screen is flagged, while a 720 × 1280
        // screen (921,600) is not.
        if (dm.widthPixels * dm.heightPixels <= 720 * 1080) {
            AnalyticsUtils.lowResolutionDevice = true
        }
        Log.i("player", "预览播放全局配置 开启日志: ${AnalyticsUtils.previewLogEnabled} 低分辨率设备: ${AnalyticsUtils.lowResolutionDevice}")
    }

    override fun setAdapter(callback: PlayerCallback) {
        this.callback = callback
    }

    /**
     * Prepares the current sourceUrl again against the new texture, with useHardware false and
     * CompletionListener wrapped as the prepared listener. Because prepareSource resets the
     * player, playback starts over; the prefix is already present, so it is not doubled.
     */
    override fun setSurfaceTexture(texture: SurfaceTexture) {
        prepareSource(sourceUrl, texture, false, CompletionListener(this))
    }

    override fun getSurfaceTexture(): SurfaceTexture? {
        return surfaceTexture
    }

    /**
     * Removing startRunnable first leaves at most one pending start check. The check is posted 500
     * ms later only when rendering has not begun, and onPlayStart fires only when start was
     * actually issued.
     */
    override fun prepare() {
        try {
            if (!player.isPlaying) {
                logDebug("ijkplayer", "engine 启动播放 isRenderStart：${isRenderStart}")
                mainHandler.removeCallbacks(startRunnable)
                player.start()
                if (!isRenderStart) {
                    mainHandler.postDelayed(startRunnable, 500)
                }
                callback?.onPlayStart()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("ijkplayer", "engine start exception" + e.message)

        }

    }


    /**
     * The one-second timeout is armed before preparing, and onPrepared removes it. The previous
     * progress task is cancelled before a new one is scheduled, so only one runs each second.
     */
    override fun setDataSource(url: String, surface: SurfaceTexture?) {
        prepareTime = System.currentTimeMillis()
        retryCount = 0
        mainHandler.removeCallbacks(prepareTimeoutRunnable)
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.postDelayed(prepareTimeoutRunnable, 1000)
        prepareSource(url, surface, false, null)
        try {
            progressTask?.cancel()
            val pTask = ProgressTimerTask(this)
            progressTask = pTask
            timer.schedule(pTask, 0L, 1000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    open fun getBufferPercent(): Int {
        // Returns playback position as a rounded percentage of duration, for example 30000 /
        // 120000 → 0.5 + 25 = 25.5 → 25. A zero duration gives NaN (→ 0) at position 0 and
        // Infinity (→ Int.MAX_VALUE) otherwise.
        return (0.5f + player.currentPosition * 1.0f / player.duration * 100).toInt()
    }

    open fun isPlaying(): Boolean {

        return player.isPlaying
    }

    /**
     * prepareSource calls this before every preparation, so the render flag and timeout retries
     * start fresh for each source.
     */
    override fun reset() {
        isRenderStart = false
        timeoutRetryCount = 0
        player.reset()
    }

    /**
     * Each teardown step has its own try, so a failure in one still lets the later ones run. The
     * surface texture handed in by the caller is released here as well.
     */
    override fun release() {
        logDebug("ijkplayer", "engine dispose")
        try {
            progressTask?.cancel()
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        surfaceTexture?.let {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Cancelling startRunnable keeps a delayed start check from firing after a pause.
     */
    override fun pause() {
        try {
            timeoutRetryCount = 0
            mainHandler.removeCallbacks(startRunnable)
            if (player.isPlaying) {
                logDebug("ijkplayer", "engine pause")
                player.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal var isRenderStart = false
    internal var prepareTime: Long = 0



    /**
     * For example, "ijkio:cache:ffio:<url>" becomes "<url>".
     */
    fun getCacheUrl(): String {
        return sourceUrl.replace("ijkio:cache:ffio:", "")
    }

    /**
     * Runs after reset on each preparation. ErrorListener doubles as the MediaCodec-select
     * listener and InfoListener as the native-invoke listener.
     */
    fun setupListeners(listener: IMediaPlayer.OnPreparedListener?) {
        player.setOnErrorListener(ErrorListener(this))
        player.setOnInfoListener(InfoListener(this))
        player.setOnCompletionListener(CompletionListener(this))
        player.setOnBufferingUpdateListener(BufferingListener(this))
        if (listener == null) {
            player.setOnPreparedListener(PreparedListener(this, 0))
        } else {
            player.setOnPreparedListener(PlayerPreparedListener(this, listener))
        }
        player.setOnMediaCodecSelectListener(ErrorListener(this))
        player.setOnNativeInvokeListener(InfoListener(this))
    }

    /**
     * Each failure recurses with retry − 1, and a negative value stops, so starting from 1 gives
     * two attempts.
     */
    fun initNativeLibrary(retry: Int) {
        if (retry < 0) {
            return
        }
        try {
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            initNativeLibrary(retry - 1)
        }
    }

    /**
     * For example, the tenth -10000 error since setDataSource returns without posting, so at most
     * nine retries are scheduled. Any other code, including the -100000 that prepareSource
     * reports, is only logged.
     */
    fun handleError(what: Int, extra: Int) {
        if (-10000 == what) {
            Log.e(
                "ijkplayer",
                "engine onError what:" + what + " extra:" + extra + " initAndPreparePlayer 使用软解重试 url: " + player.dataSource
            )
            retryCount++
            // 重试次数达到上限后不再重试
            if (retryCount >= 10) {
                return
            }
            mainHandler.postDelayed(retryRunnable, 500L)
        } else {
            Log.e(
                "ijkplayer",
                "engine onError what:" + what + " extra:" + extra + " initAndPreparePlayer 错误返回 url: " + player.dataSource
            )
        }
    }

    /**
     * Hands the callback the URL without the cache prefix, together with the current cacheMode.
     */
    fun handlePlayTimeout(retry: Int) {
        logDebug("ijkplayer", "engine 播放超时重试 playTimeoutRetryCnt：" + retry)
        callback?.onPlayTimeout(getCacheUrl(), retry, cacheMode)
    }

    fun onPrepared() {
        logDebug("ijkplayer", "engine onPlayerPrepared width:${player.videoWidth} height:${player.videoHeight}" )
        mainHandler.removeCallbacks(prepareTimeoutRunnable)
        callback?.onVideoPrepared(player.duration, player.videoWidth, player.videoHeight)
    }

    /**
     * Options, listeners and cache paths are all set after reset and before setDataSource and
     * prepareAsync. Failures in setDataSource or setSurface are only printed, and prepareAsync
     * still runs.
     */
    fun prepareSource(
        url: String,
        surface: SurfaceTexture?,
        useHardware: Boolean,
        listener: IMediaPlayer.OnPreparedListener?
    ) {
        var videoUrl = url
        try {
            val cacheDir = File(cacheDirectory)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            reset()
            if (!videoUrl.startsWith("ijkio:cache:ffio:")) {
                videoUrl = "ijkio:cache:ffio:$videoUrl"
            }
            sourceUrl = videoUrl
            applyOptions(useHardware)
            setupListeners(listener)
            setupCacheFiles(sourceUrl)

            try {
                player.setDataSource(sourceUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            logDebug("ijkplayer", "engine 设置播放器视频源 setDataSource")

            // A null surface leaves the previous surfaceTexture field and the player's surface
            // unchanged.
            surface?.let {
                surfaceTexture = it
                try {
                    player.setSurface(Surface(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                    logDebug("ijkplayer", "engine setPlayerSurface异常")
                }
            }
            player.prepareAsync()


        } catch (e: Exception) {
            logDebug("ijkplayer", "preparePlayer出错了：" + e.message)
            handleError(-100000, -100000)
        }
    }

    fun logDebug(tag: String, message: String) {
        if (AnalyticsUtils.previewLogEnabled) {
            Log.i(tag, message + " url: " + player.dataSource)
        }
    }

    /**
     * useHardware true sets mediacodec to 0 and cacheMode to 1; false sets mediacodec to 1 and
     * cacheMode to 0.
     */
    fun applyOptions(useHardware: Boolean) {
        val hardwareDecode = if (useHardware) 0L else 1L
        try {
            cacheMode = if (useHardware) 1 else 0
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", hardwareDecode)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
            // 仅低分辨率设备跳过环路滤波
            val skipLoopFilter = if (AnalyticsUtils.lowResolutionDevice) 48L else 0L
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", skipLoopFilter)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 102400)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0)
            // 设置DNS缓存
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1)
            // 开启精确 seek
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)
            // Looping means the completion listener governs restarts rather than playback stopping
            // at the end.
            player.isLooping = true
            player.setVolume(1.0f, 1.0f)
        } catch (e: Exception) {
            logDebug("ijkplayer", "setPlayerOptions 出错了：" + e.message)
        }
    }

    /**
     * Hashes the UTF-8 URL with MD5 and writes each of the 16 bytes as two uppercase hex digits,
     * giving 32 characters.
     */
    fun setupCacheFiles(url: String) {
        val hash = try {
            val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray(charset("utf-8")))
            val hexDigits = "0123456789ABCDEF".toCharArray()
            val hexChars = CharArray(digest.size * 2)
            for (i in digest.indices) {
                // The byte is sign-extended, but masking with 0xF keeps each nibble correct. For
                // example, byte -1 gives (−1 shr 4) and 0xF = 15 and −1 and 0xF = 15, which is
                // "FF".
                val v = digest[i].toInt()
                val index = i * 2
                hexChars[index] = hexDigits[(v shr 4) and 0xF]
                hexChars[index + 1] = hexDigits[v and 0xF]
            }
            String(hexChars)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // The .v path holds cached media data and the .i path holds its cache map; both are set as
        // format options before setDataSource.
        val cacheFile = "$cacheDirectory$hash.v"
        val cacheMap = "$cacheDirectory$hash.i"
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cacheFile)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", cacheMap)
    }
}
