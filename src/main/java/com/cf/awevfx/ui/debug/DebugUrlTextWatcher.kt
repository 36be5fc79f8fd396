/*
 * Only afterTextChanged acts: on every edit it writes the trimmed text to the multi-process MMKV
 * store id_default under key_network_web_view_url, writing an empty string when the text is null.
 */
package com.cf.awevfx.ui.debug

import android.text.Editable
import android.text.TextWatcher
import com.tencent.mmkv.MMKV

/**
 * Stores the pay web page URL typed on the debug screen; AppApplication reads it at the next start
 * (an empty value falls back to the built-in URL).
 */
class DebugUrlTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
            .encode("key_network_web_view_url", s?.toString()?.trim() ?: "")
    }
}
