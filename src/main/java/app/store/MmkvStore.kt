/*
 * Persists lists as JSON strings in one multi-process MMKV store: putList serializes and writes,
 * and getList reads the string back and parses it.
 */
package app.store

import com.tencent.mmkv.MMKV

import app.json.JsonUtils

object MmkvStore {

    fun getList(
        spKey: String, defaultValue: List<*> = arrayListOf<Any>()
    ): List<*> {
        // A stored list that fails to parse or is empty comes back as defaultValue instead.
        return JsonUtils.fromJson(getString(spKey), MutableList::class.java)
            ?.takeIf { !it.isNullOrEmpty() } ?: defaultValue
    }



     fun getString(spKey: String, defaultValue: String = ""): String {
        return openStore(spKey).decodeString(spKey, defaultValue)!!
    }




    // Every key lives in the same shared multi-process store.
    fun openStore(spKey: String): MMKV {
        return MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
    }



    @JvmOverloads
    fun putList(spKey: String, list: List<*>) {
        // When serialization gives null, nothing is written and the old value stays.
        JsonUtils.toJson(list)?.let {
            openStore(spKey).encode(spKey, it)
        }
    }


}
