/*
 * One class serves three roles, chosen by the constructor. Built with type 1 it holds a list of
 * trim path contents and applies them to a path. Built with any other int it holds a map from ad
 * position id to a list of cached ad results. Built with an a_2 it forwards the five content
 * provider operations to that object. Because delegate is typed Any and each method casts it, a
 * method only works on an instance built for its role. getInstance lazily creates a shared
 * instance in map mode.
 */
package app.util

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Path
import android.net.Uri
import android.util.Log
import adresult.AdResult
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import app.provider.ProviderDelegate
import bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_if122.bykvm_if122.a_2
import com.bytedance.msdk.adapter.util.Logger

class AdCacheProvider: ProviderDelegate {
    @JvmField
    var delegate: Any? = null

    /**
     * Any value other than 1, including the 0 used by getInstance, selects the ad cache map.
     */
    constructor(type: Int) {
        if (type != 1) {
            delegate = HashMap<String, ArrayList<AdResult>>()
        } else {
            delegate = ArrayList<TrimPathContent>()
        }
    }

    constructor(provider: a_2?) {
        delegate = provider
    }

    /**
     * With a null delegate, update and delete return 0 and the other forwarding methods return
     * null. A delegate of another kind makes the cast throw ClassCastException.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return (delegate as a_2?)?.a(uri, values, selection, selectionArgs) ?: 0
    }

    override fun getType(uri: Uri): String? {
        Logger.d("wrapper getType1")
        return (delegate as a_2?)?.a(uri)
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        return (delegate as a_2?)?.a(uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return (delegate as a_2?)?.a(uri, values)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return (delegate as a_2?)?.a(uri, selection, selectionArgs) ?: 0
    }

    /**
     * 尝试取出一条缓存广告：会先清理该广告位下已过期的缓存。
     * @param adPosId 广告位 ID
     * @return 有效广告结果，无则返回 null
     */
    fun takeAdCache(adPosId: String): AdResult? {
        // Removes from index 0, so results are handed out oldest index first, and the returned
        // result no longer remains in the cache.
        removeExpiredAds(adPosId)

        val resultListHashMap = delegate as MutableMap<String, MutableList<AdResult>>
        val cachedAds = resultListHashMap[adPosId]
        if (cachedAds == null || cachedAds.isEmpty()) return null
        Log.d("CFNormalAdCachePool", "[takeAdCache] posId=$adPosId, ad cache exist, count=${cachedAds.size}")
        return cachedAds.removeAt(0)
    }

    /**
     * Runs the same purge as takeAdCache but leaves the list intact, so a following take returns
     * an ad unless that ad becomes invalid in between.
     */
    fun existAdCache(adPosId: String): Boolean {
        removeExpiredAds(adPosId)
        val resultListHashMap = delegate as MutableMap<String, MutableList<AdResult>>

        val cachedAds = resultListHashMap[adPosId]
        if (cachedAds == null || cachedAds.isEmpty()) return false
        Log.d("CFNormalAdCachePool", "[existAdCache] posId=$adPosId, ad cache exist, count=${cachedAds.size}")
        return true
    }
    /**
     * Walks from the end so that removing index i does not shift entries not yet visited. For
     * example, with three results where 0 and 2 are invalid, it removes 2 and then 0, keeping the
     * former 1. An unknown position or an empty list returns without change, and an emptied list
     * stays in the map.
     */
    fun removeExpiredAds(adPosId: String?) {
        val resultListHashMap = delegate as MutableMap<String?, MutableList<AdResult>>

        val resultList = resultListHashMap[adPosId] ?: return
        if (resultList.isEmpty()) return
        // 倒序遍历，移除已超时的缓存
        var i = resultList.size - 1
        while (i >= 0) {
            val result = resultList[i]
            if (!result.isValid()) {
                resultList.removeAt(i)
                Log.w("CFNormalAdCachePool", "[checkAndClearCache] ad cache is timeout, posId=$adPosId, ad cache timeout, index=$i")
            }
            i--
        }
    }
    companion object {
        @JvmField
        var instance: AdCacheProvider? = null

        /** The shared ad cache, created on first use. */
        @JvmStatic
        fun getInstance(): AdCacheProvider {
            // Creates the map-mode cache on the first call and returns the same object afterwards.
            // Because instance is a public var, assigning it replaces what getInstance returns.
            if (instance == null) {
                instance = AdCacheProvider(0)
            }
            return instance!!
        }
    }
    /**
     * Applies each visible entry to the same path, from last to first, so with several entries the
     * path is trimmed repeatedly in that order. start and end are divided by 100 to give fractions
     * and offset by 360 to give a fraction of a turn; for example, 25, 75 and 90 give 0.25, 0.75
     * and 0.25. The casts assume every animation is a FloatKeyframeAnimation.
     */
    fun drawAnimatedPath(path: Path) {
        for (i in (delegate as MutableList<TrimPathContent?>).size - 1 downTo 0) {
            val layerView = (delegate as MutableList<TrimPathContent?>)[i]
            if (layerView != null && !layerView.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    (layerView.start as FloatKeyframeAnimation).floatValue / 100.0f,
                    (layerView.end as FloatKeyframeAnimation).floatValue / 100.0f,
                    (layerView.offset as FloatKeyframeAnimation).floatValue / 360.0f
                )
            }
        }
    }
    /**
     * Only valid in list mode; entries added later are applied first by drawAnimatedPath.
     */
    fun addEntry(keyframe: TrimPathContent) {
        (delegate as MutableList<TrimPathContent?>).add(keyframe)
    }
}
