/*
 * Decides what a tap on a creation tile does. Items the user has no access to open the pay page,
 * ad-gated items play an ad first, and all others go straight to the editor. It reads the item's
 * flags and the account state, then calls back into the fragment for the loading overlay, the ad
 * strategy, the pending item and the editor launch. The tap is tracked after whichever branch
 * runs.
 */
package com.cf.awevfx.ui.creation.homeList

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import channel.ChannelHelper
import app.home.adapter.CreationListItem
import app.talrevia.stats.AnalyticsUtils
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.ui.web.PayWebViewLauncher
import ui.list.ListItem

class CreationHomeListClickListener(val fragment: CreationHomeListFragment) :
    FrameworkRecyclerView.OnItemClickListener {
    override fun onItemClick(
        parent: RecyclerView,
        view: View,
        viewData: ListItem<*>,
        viewType: Int,
        layoutPosition: Long
    ) {
        // Taps on any other row type are ignored and not tracked.
        if (viewData !is CreationListItem) {
            return
        }

        var open = true

        val item = viewData.data

        val isVip =
            AccountManager.getInstance().vipStatus == 2
        // Access is granted if isVip or any of the three item flags is true. Otherwise the channel
        // whitelist decides. Example: a non-VIP user with all flags false on a channel not in the
        // list gets open = false and the pay page.
        if (!(isVip || item.isPayWithFree || item.isPayWithAfterPay || item.isPayAD)) {
            // Whitelisted channels open paid items without the pay page
            val hasShow = CdnConfig.isShowFilterDataWhiteList(ChannelHelper.getChannel())
            if (!hasShow) {
                open = false
            }
        }

        if (!open) {
            PayWebViewLauncher.openPayWebView(
                fragment.activity,
                item.category.cid.toString(),
                item.id.toString(),
                7
            )
            // Kept so that the fragment's onResult can open this item once an account result
            // arrives.
            fragment.pendingItem = item
        } else {
            // Ad-gated items only play an ad for non-VIP users. A whitelisted item with no pay
            // flags falls through to the editor.
            if (item.isPayAD && !isVip) {
                // While this flag is set, a new tap starts no ad, but the tap is still tracked
                // below.
                if (!fragment.isAdLoading) {
                    fragment.showLoading(true)
                    val callback = CreationHomeListAdListener(fragment, item)
                    val pram = item.id.toString()
                    fragment.adShowStrategy.showAdWithCallback(
                        "creation",
                        fragment.activity, callback,
                        mapOf("optionName" to pram)
                    )
                }
            } else {
                fragment.openCreationEditor(item)
            }
        }

        // Runs for every CreationListItem tap, in all three branches.
        AnalyticsUtils.trackEvent(502, item.category.cid.toString(), item.id.toString(), item.ptype)
    }
}
