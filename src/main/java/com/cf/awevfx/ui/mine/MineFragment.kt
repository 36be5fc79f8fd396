/*
 * onViewCreated wires each row to a listener object chosen by code, fills the version text,
 * registers for account callbacks and shows the VIP state once; onDestroyView unregisters. An
 * account result only sets needRefresh, and a later call to refresh redraws the VIP state and
 * clears the flag.
 */
package com.cf.awevfx.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.editor.graphic.ClickHandler
import appinfo.AppInfo
import com.cf.awevfx.R
import com.cf.awevfx.databinding.FragmentMineBinding
import com.cf.awevfx.sdk.share.BackClickListener
import com.cf.awevfx.sdk.share.DialogOptionClickListener
import com.cf.awevfx.sdk.share.ShareClickListener2
import com.cf.awevfx.ui.about.AboutActivity
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseFragment
import com.ixlador.framework.utils.ContinuousClickChecker
import com.ixlador.framework.widget.ClickRouter

/**
 * The mine tab: the account's VIP state, the pay page, feedback, the user agreement, the privacy
 * policy and about. Five quick taps on the version open the debug screen. An account change marks
 * the tab for refresh, which the tab switch then runs.
 */
class MineFragment : BaseFragment<FragmentMineBinding>(), AccountCallback {

    /**
     * Set by onResult and cleared by refresh, so true means account data changed since the tab was
     * last drawn.
     */
    var needRefresh = false

    val debugClickCounter = ContinuousClickChecker(5, 2000)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineBinding =
        FragmentMineBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.vipButton.setOnClickListener(BackClickListener(this, 2))
        viewBinding.feedbackItem.setOnClickListener(DialogOptionClickListener(this, 6))
        viewBinding.contactItem.setOnClickListener(ShareClickListener2(this, 5))
        viewBinding.agreementItem.setOnClickListener(ClickHandler(this, 6))
        viewBinding.privacyItem.setOnClickListener(ViewClickDispatcher(this, 7))
        viewBinding.aboutItem.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        viewBinding.versionText.text =
            getString(R.string.mine_version, AppInfo.getVersionName(requireContext()))
        viewBinding.versionText.setOnClickListener(ClickRouter(this, 6))
        // Paired with removeCallback in onDestroyView, so the manager stops holding this fragment
        // once its views are gone.
        AccountManager.getInstance().addCallback(this)
        refresh()
    }

    override fun onDestroyView() {
        AccountManager.getInstance().removeCallback(this)
        super.onDestroyView()
    }

    fun refresh() {
        needRefresh = false
        // Only vipStatus 2 counts as VIP; any other value shows the non-VIP text and the VIP
        // button.
        val isVip = AccountManager.getInstance().vipStatus == 2
        viewBinding.userText.setText(if (isVip) R.string.mine_vip_yes else R.string.mine_vip_no)
        viewBinding.vipButton.visibility = if (isVip) View.GONE else View.VISIBLE
    }

    override fun onResult(`object`: Any?) {
        // Only flags the change and leaves the views alone until refresh runs.
        needRefresh = true
    }

    override fun onFinished() {
    }
}
