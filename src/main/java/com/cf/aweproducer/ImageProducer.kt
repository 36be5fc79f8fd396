/*
 * Image producer built on BaseProducer. It picks an output id from the value of retryCount,
 * reports progress 90 after a successful upload and 99 after a successful submit, and keeps
 * results in an MMKV-backed cache. Task lookup is passed straight to the base class.
 */
package com.cf.aweproducer

import app.cache.Cache
import app.cache.MmkvCache
import com.cf.aweproducer.entity.TaskInfo
import com.cf.aweproducer.network.entity.response.AITaskGetResponse

class ImageProducer(builder: Producer.Builder) : BaseProducer(builder) {
    /**
     * A retryCount of 1 yields priority. A retryCount of 3 with a String extraValue yields the
     * hash of extraValue joined with imagePath, e.g. "a" and "b" hash "ab". A retryCount of 4
     * yields imagePath's hash; any other case yields null.
     */
    override val outputId: Int?
        get() {
            return if (retryCount == 1) {
                priority
            } else if (
                retryCount == 3
                && extraValue != null
                && extraValue is String
            ) {
                (extraValue as String + imagePath).hashCode()
            } else if (retryCount == 4) {
                imagePath.hashCode()
            } else null
        }

    /**
     * Reports 99 only for a non-null TaskInfo; a null result passes through with no report.
     */
    override suspend fun submit(generatedIid: Int, resultId: Int, selectedIndex: Int): TaskInfo? {
        return super.submit(generatedIid, resultId, selectedIndex).also {
            if (it != null) {
                reportProgress(99)
            }
        }
    }

    /**
     * Reports 90 only when the pair's first value is true; the pair is returned unchanged either
     * way.
     */
    override suspend fun upload(path: String): Pair<Boolean, Int> {
        return super.upload(path).also {
            if (it.first) {
                reportProgress(90)
            }
        }
    }

    /**
     * Built on first access, so enableCache is read then, not when the producer is constructed.
     */
    override val resultCache: Cache by lazy {
        val cacheBuilder = Cache.Builder(context, builder.enableCache)
        MmkvCache(cacheBuilder, cacheBuilder.persistent)
    }

    override suspend fun getLastTasks(
        iids: List<String>,
        onSuccess: (AITaskGetResponse?) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        super.getLastTasks(iids, onSuccess, onError)
    }
}
