/*
 * Video producer built on BaseProducer, parallel to the image one. It reports progress 50 after a
 * successful upload and 99 after a successful submit, and uses the same lazily built MMKV cache.
 * Its output id is defined for only one retryCount value.
 */
package com.cf.aweproducer

import app.cache.Cache
import app.cache.MmkvCache
import com.cf.aweproducer.entity.TaskInfo
import com.cf.aweproducer.network.entity.response.AITaskGetResponse

class VideoProducer(builder: Producer.Builder) : BaseProducer(builder) {
    /**
     * Only a retryCount of 2 with a String extraValue gives an id, the hash of extraValue joined
     * with imagePath; otherwise the id is null.
     */
    override val outputId: Int?
        get() {
            return if (
                retryCount == 2
                && extraValue != null
                && extraValue is String
            ) {
                // The inner return leaves the getter directly and gives the same value the branch
                // would.
                return (extraValue as String + imagePath).hashCode()
            } else null
        }

    override suspend fun submit(generatedIid: Int, resultId: Int, selectedIndex: Int): TaskInfo? {
        return super.submit(generatedIid, resultId, selectedIndex).also {
            if (it != null) {
                reportProgress(99)
            }
        }
    }

    /**
     * Reports 50 here, where the image producer reports 90, and only when the pair's first value
     * is true.
     */
    override suspend fun upload(path: String): Pair<Boolean, Int> {
        return super.upload(path).also {
            if (it.first) {
                reportProgress(50)
            }
        }
    }

    /**
     * enableCache is read on first access, not at construction.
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
