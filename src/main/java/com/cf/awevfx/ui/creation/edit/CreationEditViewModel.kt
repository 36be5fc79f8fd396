package com.cf.awevfx.ui.creation.edit

import com.cf.awevfx.ui.vfx.editor.VFXEditorHelper
import androidx.lifecycle.MutableLiveData
import com.ixlador.framework.base.DisposableViewModel
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory

/**
 * Error dialogs are delegated to VFXEditorHelper, so this view model does not show any UI itself.
 */
class CreationEditViewModel(val contextHolder: ContextHolder) : DisposableViewModel() {

    var categories = MutableLiveData<List<BaseItemCategory>>()
    var statusCode = MutableLiveData<Int>()

    fun showErrorDialog(title:String, content:String) {
        VFXEditorHelper(contextHolder.context).showErrorDialog(title, content)
    }
}
