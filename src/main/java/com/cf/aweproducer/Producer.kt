package com.cf.aweproducer

import android.content.Context

interface Producer {

    suspend fun start()

    fun configure(builder: Builder)

    fun bind(callback: ProducerCallback)

    fun end()

    /**
     * Mutable settings shared by both producers; the with* setters return this so calls can be
     * chained.
     */
    class Builder(val context: Context) {
        var cacheCount: Int = 0
        var cacheSize: Int = 0
        var iid: Any? = null
        var payload: Any? = null
        var enableCache = false
        var type: Int = 0
        var path: String = ""
        var taskType: String = ""

        // type 1 builds an image producer, type 2 a video producer
        fun build(): Producer? = when (type) {
            1 -> ImageProducer(this)
            2 -> VideoProducer(this)
            else -> null
        }

        fun withIid(iid: Any): Builder {
            this.iid = iid
            return this
        }

        fun withPath(path: String): Builder {
            this.path = path
            return this
        }

        fun withTaskType(taskType: String): Builder {
            this.taskType = taskType
            return this
        }
    }
}
