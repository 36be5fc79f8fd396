/*
 * Fills the user id view from AccountManager and wires its click, then makes each tap on the title
 * both count toward featureGate and run DialogOptionClickListener option 2.
 */
package com.cf.awevfx.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.binding.DebugActivityBinding
import com.cf.awevfx.sdk.share.DialogOptionClickListener
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseActivity

/**
 * The debug screen, opened from the mine tab: shows the user id (a tap copies it); five taps on the
 * title open the test-backend switch and the pay page URL field.
 */
class DebugActivity : BaseActivity<DebugActivityBinding>() {

    private val viewModel: DebugViewModel by viewModels()

    /**
     * Lives as long as this activity, so the tap count starts at zero each time the screen opens.
     */
    val featureGate = DebugClickCounter(5)

    override fun getBindingInflater(): (LayoutInflater) -> DebugActivityBinding = DebugActivityBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.e.setText(AccountManager.getInstance().getUid())
        viewBinding.e.setOnClickListener(ViewClickDispatcher(this, 3))
        val openDebug = DialogOptionClickListener(this, 2)
        viewBinding.titleText.setOnClickListener {
            // The returned flag is ignored; openDebug runs on every tap, whether or not five taps
            // have been reached.
            featureGate.click()
            openDebug.onClick(it)
        }
    }
}
