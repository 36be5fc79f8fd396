/*
 * loadComponent fetches the config, picks the first component whose vfxType matches, resolves its
 * option ids against the config's options and posts the component.
 */
package com.cf.awevfx.ui.vfx.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cf.awevfx.model.editor.EditorComponentBean
import com.cf.awevfx.repository.api.CdnApi

/**
 * Loads the editor component of a VFX type from the remote editor config (vfx_editor_config.json).
 */
class VFXEditorViewModel : ViewModel() {

    /** The component of the loaded type, its options filled in the order of editorOptionIds. */
    val componentLiveData = MutableLiveData<EditorComponentBean>()

    /**
     * A failed load or an unknown type posts nothing, so no component is built. The component is
     * posted, so observers hear it on a later turn of the main loop.
     */
    suspend fun loadComponent(vfxType: Int) {
        val config = CdnApi.getRemoteVFXEditorConfig().getOrNull() ?: return
        val component = config.components.firstOrNull { it.vfxType == vfxType } ?: return
        val optionsById = config.options.associateBy { it.id }
        // Ids with no matching option are skipped, and a repeated id adds that option twice; e.g.
        // ids [3, 9, 3] with options 3 and 5 give [option 3, option 3].
        component.options = component.editorOptionIds.mapNotNull { optionsById[it] }
        componentLiveData.postValue(component)
    }
}
