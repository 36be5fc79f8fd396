/*
 * Holds one untyped value whose kind is set by the constructor: a map with an "empty" entry, a
 * stack, a given object, or a result string; attach later replaces it with the application
 * context. Each accessor casts value to the kind it needs, so it works only on a holder built or
 * attached that way. getInstance lazily creates the shared map holder, and getStackInstance
 * creates a separate stack holder.
 */
package app.state

import android.content.Context
import app.device.DeviceUtils
import app.log.LogUtils
import java.util.Stack

/**
 * 共享数据持有者, 按构造方式持有Map、栈、应用上下文或结果字符串
 * */
open class AppState {

    @JvmField
    var value: Any? = null

    constructor() {
        value = HashMap<String, Any>().also { it["empty"] = EmptyEntry() }
    }

    /**
     * Any type other than 2 leaves value null.
     */
    constructor(type: Int) {
        // 仅类型2持有栈
        if (type == 2) {
            value = Stack<Any>()
        }
    }

    constructor(value: Any?) {
        this.value = value
    }

    constructor(result: String?, flags: Int) {
        // flags第0位表示使用默认结果"failed"
        value = if ((flags and 1) != 0) "failed" else result!!
    }

    fun attach(context: Context) {
        LogUtils.d()
        value = context.applicationContext
    }

    fun getAppInfo(): String {
        // Requires attach to have run first, since value must be a Context here.
        return DeviceUtils.getDeviceInfo(null, value as Context)
    }

    val isStackEmpty get() = (value as Stack<*>).isEmpty()

    /** The shared map of the default holder, keyed by ad source type among others. */
    @Suppress("UNCHECKED_CAST")
    val sources: MutableMap<String, Any>
        get() = value as MutableMap<String, Any>

    companion object {

        @Volatile
        @JvmField
        var instance: AppState? = null

        @JvmStatic
        fun getInstance(): AppState {
            if (instance == null) {
                synchronized(AppState::class.java) {
                    if (instance == null) {
                        instance = AppState()
                    }
                }
            }
            return instance!!
        }

        @JvmField
        var stackInstance: AppState? = null

        /**
         * 单独的实例
         * */
        @JvmStatic
        fun getStackInstance(): AppState {
            if (stackInstance == null) {
                // Built with type 2, the holder of a stack; this lazy init is unsynchronized.
                stackInstance = AppState(2)
            }
            return stackInstance!!
        }
    }
}
