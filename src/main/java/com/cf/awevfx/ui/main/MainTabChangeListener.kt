/*
 * Reacts to tab switches in MainActivity. A switch to a different tab asks for a "tab" ad and
 * refreshes the Mine fragment if it is flagged, then records the new tab as current.
 */
package com.cf.awevfx.ui.main

import android.widget.TabHost
import com.cf.awevfx.ui.mine.MineFragment

internal class MainTabChangeListener(val activity: MainActivity) : TabHost.OnTabChangeListener {
    override fun onTabChanged(tabId: String) {
        val preTabID = activity.currentTabId
        if (preTabID != tabId) {
            // 每次Tab切换时展示广告
            activity.adStrategy.showAdWithCallback("tab", activity, null, null)
            // 处理Fragment逻辑
            val currentTab = activity.viewBinding.fragmentTabHost.getTabInfoForTag(tabId)
            if (currentTab != null) {
                if (tabId == "mine") {
                    // The cast relies on the "mine" tab being registered with MineFragment in
                    // MainActivity.
                    val mineFragment = currentTab.fragment as MineFragment
                    if (mineFragment.needRefresh) {
                        mineFragment.refresh()
                    }
                }
            }
        }
        activity.currentTabId = tabId
    }
}
