/*
 * Returns the user test type stored in a multi-process MMKV instance, mapping the unset value 0 to
 * 1. A single shared instance comes from getInstance.
 */
package app.testconfig

import android.annotation.SuppressLint
import com.tencent.mmkv.MMKV

/**
 * 从 MMKV 读取用户测试类型，未设置时返回 1。
 */
class TestTypeStore private constructor() {

    fun getTestType(): Int {
        val type = MMKV.mmkvWithID("com.ixlador.datatester", MMKV.MULTI_PROCESS_MODE)
            .decodeInt("key_user_test_type", 0)
        // A missing key decodes to the default 0, so unset and stored 0 both give 1. Any other
        // value, such as 3, is returned as it is.
        return if (type == 0) 1 else type
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: TestTypeStore? = null

        /**
         * Synchronized, so callers on several threads all get the same lazily created instance.
         */
        @Synchronized
        fun getInstance(): TestTypeStore {
            if (instance == null) {
                instance = TestTypeStore()
            }
            return instance!!
        }
    }
}
