/*
 * Withholds SDK initializers until the privacy dialog flag is set; the other lifecycle hooks do
 * nothing.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.init.ApplicationLifecycle
import com.cf.awevfx.sdk.SdkManager
import com.tencent.mmkv.MMKV

class PrivacyInitProvider : ApplicationLifecycle {

    // SDK initializers are only handed out once the privacy dialog has been shown
    override fun getInfoProviders(): List<() -> String> {
            // Multi-process mode lets every app process read the same stored flag.
            val mmkv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
            val isShowPrivacy = mmkv.decodeBool("key_is_showed_privacy_dlg", false)
            if (!isShowPrivacy) {
                // An empty list means no initializers run; a missing key also lands here because
                // the default is false.
                return mutableListOf()
            }

            return SdkManager.initialize()
        }

    override fun onAttachBaseContext(context: Context) {
    }

    override fun onApplicationCreate(application: Application) {
    }

    override fun onApplicationTerminate(application: Application) {
    }

    override fun onBackgroundProcess(backgroundProcessName: String) {
    }

}
