/*
 * A blocking progress dialog: it cannot be cancelled with the back button or by touching outside
 * it. Its view is inflated lazily, the first time onCreate touches the binding.
 */
package com.ixlador.framework.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.binding2.LoadingDialogBinding

class LoadingDialog(private val activity: Activity, private val message: String?) : BaseDialog(activity, 2131755296), View.OnClickListener {

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private val binding: LoadingDialogBinding by lazy { LoadingDialogBinding.inflate(LayoutInflater.from(activity)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A null message falls back to a fixed string resource, while an empty string is shown as
        // it is.
        if (message != null) {
            binding.textView.text = message
        } else {
            binding.textView.text = activity.getString(2131689874)
        }
    }

    override fun onShow(di: DialogInterface?) {
    }

    override fun onClick(v: View?) {
    }
}
