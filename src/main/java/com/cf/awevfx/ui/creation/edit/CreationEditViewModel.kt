package com.cf.awevfx.ui.creation.edit

import androidx.lifecycle.MutableLiveData
import com.ixlador.framework.base.DisposableViewModel
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory

/**
 * Error dialogs are delegated to editHelper, so this view model does not show any UI itself.
 */
class CreationEditViewModel(val editHelper: CreationEditHelper) : DisposableViewModel() {

    var categories = MutableLiveData<List<BaseItemCategory>>()
    var statusCode = MutableLiveData<Int>()

    fun showErrorDialog(title:String, content:String) {
        editHelper.showErrorDialog(title, content)
    }
}
