package app.cache

import com.tencent.mmkv.MMKV

/**
 * 内存缓存，persistent 为 true 时同时写入 MMKV
 */
class MmkvCache(builder: Cache.Builder, val persistent: Boolean) : Cache {

    /**
     * Unbounded and unsynchronized; entries are only replaced by a model with the same key.
     */
    val models: MutableList<CacheModel> = mutableListOf()

    override fun put(cacheModel: CacheModel) {
        // Only an identical model is skipped; a model with the same key replaces the cached one.
        if (models.contains(cacheModel)) {
            return
        }
        models.removeAll { it.key == cacheModel.key }
        models.add(cacheModel)
        if (persistent) {
            // Only the key and resourceUrl are persisted; resourceId and timestamp are lost across
            // restarts.
            MMKV.mmkvWithID("id_basic", MMKV.MULTI_PROCESS_MODE).encode(cacheModel.key.toString(), cacheModel.resourceUrl)
        }
    }

    override fun get(id: Int): CacheModel? {
        if (models.isNotEmpty()) {
            for (model in models) {
                if (model.key == id) {
                    return model
                }
            }
        }
        // A persisted entry rebuilt here gets resourceId 0 and a fresh timestamp, and is not added
        // back to models.
        return if (persistent) {
            val resourceUrl = MMKV.mmkvWithID("id_basic", MMKV.MULTI_PROCESS_MODE).decodeString(id.toString(),"")
            // A blank stored URL is treated as a miss.
            if (resourceUrl.isNotBlank()) {
                CacheModel(id,resourceUrl)
            } else null
        } else null
    }

}
