// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a plain player without decoding. prepareAsync
// reads the duration and size of a local source when the platform can, and reports prepared (or an
// error for a missing local file) on the main looper, then starts unless the player option
// start-on-prepared is 0; start reports MEDIA_INFO_VIDEO_RENDERING_START once, the position follows
// the clock while playing, and at the end it loops or reports completion.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBuffering;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private String dataSource;
    private boolean prepared, playing, looping, renderingReported;
    private long duration, basePosition, startedAt;
    private int videoWidth, videoHeight;
    private final Runnable end = this::onEnd;

    /** Nothing to load: this player has no native library. */
    public static void native_profileBegin(String libName) {
    }

    public void setOption(int category, String name, long value) {
        // Options are only stored, and only start-on-prepared is ever read, while ijkplayer passes
        // them on to its native player.
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * The surface is ignored, so nothing is drawn, while ijkplayer renders the decoded video to
     * it.
     */
    public void setSurface(Surface surface) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Volume is ignored here, while ijkplayer applies it to the audio output.
     */
    public void setVolume(float left, float right) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    /**
     * This listener and the native-invoke one are dropped and never called, unlike in ijkplayer,
     * which calls them from its native player.
     */
    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener l) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener l) {
    }

    public void prepareAsync() {
        String path = dataSource == null ? "" : dataSource.replaceFirst("^ijkio:cache:ffio:", "").replaceFirst("^file://", "");
        if (path.startsWith("/") && !new File(path).isFile()) {
            handler.post(() -> error(1, -1004));
            return;
        }
        if (path.startsWith("/")) readMetadata(path);
        handler.post(() -> {
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(this);
            if (onBuffering != null) onBuffering.onBufferingUpdate(this, 100);
            // As in ijkplayer, playback starts on prepared unless start-on-prepared is 0.
            Object auto = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
            if (!(auto instanceof Long && (Long) auto == 0)) start();
        });
    }

    private void readMetadata(String path) {
        try {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            r.setDataSource(path);
            duration = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            r.release();
        } catch (Exception ignored) {
        }
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void error(int what, int extra) {
        // As in ijkplayer, an error the listener does not handle ends in completion.
        if ((onError == null || !onError.onError(this, what, extra)) && onCompletion != null) onCompletion.onCompletion(this);
    }

    public void start() {
        if (!prepared || playing) return;
        if (duration > 0 && basePosition >= duration) basePosition = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!renderingReported) {
            renderingReported = true;
            handler.post(() -> {
                if (onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
        if (duration > 0 && !looping) handler.postDelayed(end, duration - basePosition);
    }

    private void onEnd() {
        basePosition = duration;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    }

    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        long pos = basePosition + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        if (duration <= 0) return pos;
        return looping ? pos % duration : Math.min(pos, duration);
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** Back to idle: source, options, listeners and position are cleared. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        options.clear();
        // ijkplayer's reset keeps the listeners and only release drops them, while this reset
        // clears them as well.
        onPrepared = null;
        onCompletion = null;
        onBuffering = null;
        onError = null;
        onInfo = null;
        dataSource = null;
        prepared = playing = looping = renderingReported = false;
        duration = basePosition = 0;
        videoWidth = videoHeight = 0;
    }

    public void release() {
        reset();
    }
}
