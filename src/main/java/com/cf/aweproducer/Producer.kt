/*
 * Defines the producer contract: a suspending start, binding a Builder, attaching a
 * ProducerCallback, and ending. The nested Builder collects settings through chained setters. Its
 * build() hands the builder itself to the chosen producer's constructor, so every setting should
 * be filled in before build() is called.
 */
package com.cf.aweproducer

import android.content.Context

interface Producer {

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun start()

    fun bind(builder: Builder)

    fun attach(listener: ProducerCallback)

    fun end()

    /**
     * Mutable settings shared by both producers; the set* setters return this so calls can be
     * chained.
     */
    class Builder(val context: Context) {
        // cacheCount and cacheSize stay at 0 unless their setters are called.
        @JvmField var cacheCount: Int = 0
        @JvmField var cacheSize: Int = 0
        @JvmField var iid: Any? = null
        @JvmField var payload: Any? = null
        @JvmField var enableCache = false
        // The default of 0 makes build() return null, so setType(1) or setType(2) is required
        // first.
        @JvmField var type: Int = 0
        @JvmField var path: String = ""
        @JvmField var taskType: String = ""

        // type 1 builds an image producer, type 2 a video producer
        fun build(): Producer? = when (type) {
            1 -> ImageProducer(this)
            2 -> VideoProducer(this)
            else -> null
        }

        fun setCacheCount(cacheCount: Int): Builder {
            this.cacheCount = cacheCount
            return this
        }

        fun setCacheSize(cacheSize: Int): Builder {
            this.cacheSize = cacheSize
            return this
        }

        fun setPayload(payload: Any?): Builder {
            this.payload = payload
            return this
        }

        fun setEnableCache(enableCache: Boolean): Builder {
            this.enableCache = enableCache
            return this
        }

        fun setType(type: Int): Builder {
            this.type = type
            return this
        }

        fun setIid(iid: Any?): Builder {
            this.iid = iid
            return this
        }

        fun setPath(path: String): Builder {
            this.path = path
            return this
        }

        fun setTaskType(taskType: String): Builder {
            this.taskType = taskType
            return this
        }
    }
}
