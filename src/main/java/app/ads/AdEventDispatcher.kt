/*
 * Forwards each ad lifecycle callback to the shared listener held in the companion object. On show
 * and click it also reports an OCPA event: the behaviour key comes from the ad type string and the
 * platform from the ad's platform value. Both methods forward first and report second, so the
 * listener is told even when the ad type has no mapping and reporting is skipped. The companion
 * also holds process-wide settings as mutable static fields, plus standalone helpers for
 * collections and view rotation and scaling that share no state with the dispatcher. construct()
 * lets the class act as a Gson object constructor.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.adlistener.AdEventListener
import com.cf.aweditor.core.TransformInfo
import com.cf.ixlador.adcore.CFAdPlatform
import com.cf.ixlador.adcore.data.CFAdConfig
import com.cf.easypay.OCPAKeyBehaviour
import com.cf.easypay.OCPAdPlatform
import com.cf.ixlador.ocpa.ad.AdOCPAWrapper
import com.cf.ixlador.ocpa.ad.OCPAdParams
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.ConstructorConstructor
import com.cf.awevfx.sdk.ad.strategy.AdStrategy
import router.ColorUtil
import java.util.Objects

/**
 * 广告事件分发器：
 * 1. 将广告事件转发给 [listener]
 * 2. 在展示/点击时按广告类型上报 OCPA
 */
class AdEventDispatcher : ObjectConstructor<Any>, AdEventListener {
    constructor()

    /**
     * Builds the same stateless dispatcher as the no-argument constructor; source is neither
     * stored nor used.
     */
    constructor(source: ConstructorConstructor)

    /**
     * Pure forwarders like this one use a safe call on the companion listener, so when no listener
     * is set the event is dropped silently.
     */
    override fun onAdRequest(adConfig: CFAdConfig){
        listener?.onAdRequest(adConfig)

    }

    override fun onAdLoaded(adConfig: CFAdConfig){
        listener?.onAdLoaded(adConfig)

    }

    /**
     * The listener hears the click before the type check, so types outside the four mapped strings
     * still reach it but produce no report. For example, an adType of "banner" yields null and the
     * elvis returns early.
     */
    override fun onAdClick(adConfig: CFAdConfig){

        listener?.onAdClick(adConfig)
        // 按广告类型映射 OCPA 点击行为，未知类型不上报

        val behaviour = when (adConfig.adType) {
            "splash" -> OCPAKeyBehaviour.KEY_SPLASH_AD_CLICK
            "interaction" -> OCPAKeyBehaviour.KEY_INTERSTITIAL_AD_CLICK
            "reward_video" -> OCPAKeyBehaviour.KEY_REWARD_VIDEO_CLICK
            "native_express" -> OCPAKeyBehaviour.KEY_FEED_AD_CLICK
            else -> null
        } ?: return
        // The position, scene and segment ids are copied unchanged from the config into the report
        // parameters.
        val params = OCPAdParams(adConfig.posId,adConfig.sceneId,adConfig.segmentId)

        // Four known platform values map one-to-one and any other value maps to the unknown
        // platform, so a mapped ad type is always reported; ecpm is passed through as-is.
        AdOCPAWrapper.reportAd(behaviour, when(adConfig.adPlatform){
            CFAdPlatform.BAIDU -> OCPAdPlatform.AD_PLATFORM_BAIDU
            CFAdPlatform.CSJ -> OCPAdPlatform.AD_PLATFORM_CSJ
            CFAdPlatform.GDT -> OCPAdPlatform.AD_PLATFORM_GDT
            CFAdPlatform.KS -> OCPAdPlatform.AD_PLATFORM_KS
            else -> OCPAdPlatform.AD_PLATFORM_UNKNOWN
        },adConfig.ecpm,params)
    }

    override fun onAdClose(adConfig: CFAdConfig){
        listener?.onAdClose(adConfig)
    }
    override fun onAdClosed(adConfig:  CFAdConfig) {
        listener?.onAdClosed(adConfig)
    }

    /**
     * Mirrors onAdClick with the show keys. The type and platform tables are duplicated between
     * the two methods, so a change to one needs the same change in the other.
     */
    override fun onAdShow(adConfig: CFAdConfig){
        listener?.onAdShow(adConfig)
        // 按广告类型映射 OCPA 展示行为，未知类型不上报
        val behaviour = when (adConfig.adType) {
            "splash" -> OCPAKeyBehaviour.KEY_SPLASH_AD_SHOW
            "interaction" -> OCPAKeyBehaviour.KEY_INTERSTITIAL_AD_SHOW
            "reward_video" -> OCPAKeyBehaviour.KEY_REWARD_VIDEO_SHOW
            "native_express" -> OCPAKeyBehaviour.KEY_FEED_AD_SHOW
            else -> null
        } ?: return
        val params = OCPAdParams(adConfig.posId,adConfig.sceneId,adConfig.segmentId)
        AdOCPAWrapper.reportAd(behaviour, when(adConfig.adPlatform){
            CFAdPlatform.BAIDU -> OCPAdPlatform.AD_PLATFORM_BAIDU
            CFAdPlatform.CSJ -> OCPAdPlatform.AD_PLATFORM_CSJ
            CFAdPlatform.GDT -> OCPAdPlatform.AD_PLATFORM_GDT
            CFAdPlatform.KS -> OCPAdPlatform.AD_PLATFORM_KS
            else -> OCPAdPlatform.AD_PLATFORM_UNKNOWN
        },adConfig.ecpm,params)
    }

    /**
     * Failures are forwarded with their nullable code and message untouched, and they never
     * trigger an OCPA report.
     */
    override fun onAdFail(adConfig: CFAdConfig, errorCode: Int?, errorMessage: String?){
        listener?.onAdFail(adConfig,errorCode,errorMessage)
    }

    /**
     * Returns a new empty mutable list on every call, so each constructed value is independent of
     * the others.
     */
    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    companion object {
        /**
         * The single shared dispatcher, created when the class loads. It has no per-instance
         * state, so every instance routes events through the same companion listener.
         */
        @JvmField
        val INSTANCE: AdEventDispatcher =
            AdEventDispatcher()
        /**
         * These settings default to false, null or empty strings until they are assigned. Within
         * this class only listener is read, by the callbacks and getListener.
         */
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var delegate: AdStrategy? = null
        @JvmField
        var debugEnabled: Boolean = false
        @JvmField
        var appKey: String = ""
        @JvmField
        var userId: String = ""
        @JvmField
        var channel: String = ""
        @JvmField
        var OCPA_URL: String = ""
        @JvmField
        var region: String = ""
        /**
         * The target of every forwarded callback. When it is null, callbacks reach nobody, but
         * show and click still send OCPA reports.
         */
        @JvmField
        var listener: AdEventListener? = null

        /** Base URLs of the app backend, the OCPA server, the CDN config and the pay web view, set by AppApplication. */
        @JvmField
        var BASE_URL: String = ""
        @JvmField
        var CDN_CONFIG_URL: String = ""
        @JvmField
        var NETWORK_WEB_VIEW_URL: String = ""
        @JvmField
        var colorUtil: ColorUtil? = null

        /**
         * A static accessor for Java callers that returns the current value of the listener field.
         */
        @JvmStatic
        fun getListener(): AdEventListener? = listener

        /**
         * A Collection is added with a single addAll call; any other iterable is added one element
         * at a time, with changed OR-ing each add result. The method therefore returns true if any
         * element was added. For example, adding [1, 1] to a set already holding 1 returns false.
         */
        @JvmStatic
        fun addAll(collection: MutableCollection<Any?>, iterable: Iterable<Any?>): Boolean {
            if (iterable is Collection<*>) {
                return collection.addAll(iterable as Collection<Any?>)
            }
            Objects.requireNonNull(iterable)
            var changed = false
            for (element in iterable) changed = collection.add(element) or changed
            return changed
        }

        /**
         * The Euclidean distance is computed in double and narrowed to float; for (0,0) and (3,4)
         * it returns 5.0.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return Math.sqrt(dy * dy + dx * dx).toFloat()
        }

        /**
         * Returns the sole element, and an empty iterable throws NoSuchElementException from
         * next(). With more than one element, the message lists the first element plus up to four
         * more, then ", ..." if any remain. For example, 1..7 gives "expected one element but was:
         * <1, 2, 3, 4, 5, ...>".
         */
        @JvmStatic
        fun getOnlyElement(iterable: Iterable<Any?>): Any? {
            val iterator = iterable.iterator()
            val first = iterator.next()
            if (!iterator.hasNext()) {
                return first
            }
            val builder = StringBuilder()
            builder.append("expected one element but was: <")
            builder.append(first)
            var count = 0
            while (count < 4 && iterator.hasNext()) {
                builder.append(", ")
                builder.append(iterator.next())
                count++
            }
            if (iterator.hasNext()) {
                builder.append(", ...")
            }
            builder.append('>')
            throw IllegalArgumentException(builder.toString())
        }

        /**
         * Adds the gesture delta to the base rotation and wraps by 360 at most once. Only sums
         * between -540 and 540 end up within [-180, 180]; for example, 170 + 30 = 200 becomes
         * -160.
         */
        @JvmStatic
        fun applyRotation(view: View, info: TransformInfo) {
            // 将角度归一到 [-180, 180]
            var rotation = info.baseRotation + info.deltaAngle
            if (rotation > 180.0f) {
                rotation -= 360.0f
            } else if (rotation < -180.0f) {
                rotation += 360.0f
            }
            view.rotation = rotation
        }

        /**
         * The new scale is the view's current scaleX times the delta, clamped to [minScale,
         * maxScale]. It is applied by resizing the layout params from the original size, not by
         * changing scaleX. For example, a 200x100 original at a clamped 1.5 becomes 300x150, but
         * with maxSize 250 the 300 exceeds the limit and the size stays as it was.
         */
        @JvmStatic
        fun applyScale(view: View, info: TransformInfo) {
            val scale = view.scaleX * info.deltaScale
            val clamped = Math.max(info.minScale, Math.min(info.maxScale, scale))
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            val width = (info.originalWidth * clamped).toInt()
            val height = (info.originalHeight * clamped).toInt()
            // 缩放后的尺寸超过上限时不更新
            if (info.maxSize < Math.max(width, height)) {
                return
            }
            layoutParams.width = width
            layoutParams.height = height
            view.layoutParams = layoutParams
            view.requestLayout()
        }

        /**
         * Iterables that are not collections are first copied into a list so that the Java toArray
         * can be used; the result is a fresh Object array.
         */
        @JvmStatic
        fun toArray(iterable: Iterable<Any?>): Array<Any?> {
            val collection = if (iterable is Collection<*>) iterable else iterable.toMutableList()
            return (collection as java.util.Collection<*>).toArray()
        }

        /**
         * Follows the Collection.toArray(T[]) contract: it fills the given array when it is large
         * enough, otherwise it allocates a new array of the same runtime type.
         */
        @JvmStatic
        fun toArrayInto(iterable: Iterable<Any?>, array: Array<Any?>): Array<Any?> {
            val collection = if (iterable is Collection<*>) iterable else iterable.toMutableList()
            return (collection as java.util.Collection<Any?>).toArray(array)
        }

        /**
         * Produces bracketed text separated by comma and space, using each element's string form.
         * An empty iterable gives "[]" and null elements print as "null".
         */
        @JvmStatic
        fun iterableToString(iterable: Iterable<Any?>): String {
            val iterator = iterable.iterator()
            val builder = StringBuilder()
            builder.append('[')
            var first = true
            while (iterator.hasNext()) {
                if (!first) {
                    builder.append(", ")
                }
                first = false
                builder.append(iterator.next())
            }
            return builder.append(']').toString()
        }
    }


}
