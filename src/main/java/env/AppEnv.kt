/*
 * Reads the test-server switch from the shared multi-process MMKV store on every access,
 * defaulting to production when it is unset. The channel query is forwarded to ChannelHelper.
 */
package env

import channel.ChannelHelper
import com.cf.awevfx.model.constant.SpKey
import com.tencent.mmkv.MMKV

/**
 * The app's environment: test or production servers (the debug switch stored under
 * SpKey.KEY_NETWORK_TEST, as AppApplication reads it) and the channel.
 */
object AppEnv {

    @JvmStatic
    val isTest: Boolean
        get() = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
            .decodeBool(SpKey.KEY_NETWORK_TEST, false)

    @JvmStatic
    fun getChannel(): String = ChannelHelper.getChannel()
}
