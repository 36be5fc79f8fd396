/*
 * Keeps TabHost's tab bar but shows fragments in a caller's container instead of tab views. setup
 * must run before tabs are added. addTab records a TabInfo, and doTabChanged builds the
 * transaction that detaches the last fragment and attaches or creates the new one. Transactions
 * run only while the view is attached; on attach, fragments restored by tag are reconciled first.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TabWidget
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * TabHost whose tabs are fragments shown in a container of the host activity. Each tab's fragment
 * is created when the tab is first selected and is detached, not destroyed, when another tab is
 * selected. The tab info of each tag is kept reachable, so callers can read a tab's fragment.
 */
class FragmentTabHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabHost(context, attrs), TabHost.OnTabChangeListener {

    /**
     * fragment is null until the tab is first shown or a fragment with its tag is found in the
     * manager.
     */
    class TabInfo(val tag: String, val clazz: Class<*>, val args: Bundle?) {
        var fragment: Fragment? = null
    }

    private val tabs = ArrayList<TabInfo>()
    private var fragmentManager: FragmentManager? = null
    private var containerId = 0
    private var onTabChangeListener: OnTabChangeListener? = null
    private var lastTab: TabInfo? = null
    /**
     * True only between attaching to and detaching from the window. Selections made outside that
     * span wait for onAttachedToWindow.
     */
    private var attached = false

    /**
     * The tab widget and the tab content frame are created when the layout holds none.
     */
    fun setup(context: Context, manager: FragmentManager, containerId: Int) {
        if (findViewById<View>(android.R.id.tabs) == null) {
            val column = LinearLayout(context)
            column.orientation = LinearLayout.VERTICAL
            addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val tabWidget = TabWidget(context)
            tabWidget.id = android.R.id.tabs
            tabWidget.orientation = TabWidget.HORIZONTAL
            column.addView(tabWidget, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f))
            val tabContent = FrameLayout(context)
            tabContent.id = android.R.id.tabcontent
            // The content frame has zero size because the fragments are shown in containerId
            // instead. TabHost.setup throws without views carrying these two ids.
            column.addView(tabContent, LinearLayout.LayoutParams(0, 0, 0f))
        }
        super.setup()
        this.fragmentManager = manager
        this.containerId = containerId
        // Goes through super because the override below only stores a caller's listener. The host
        // stays TabHost's listener and forwards each change to the stored one.
        super.setOnTabChangedListener(this)
    }

    override fun setOnTabChangedListener(listener: OnTabChangeListener?) {
        onTabChangeListener = listener
    }

    fun addTab(tabSpec: TabSpec, clazz: Class<*>, args: Bundle?) {
        // TabHost needs content for each tab, and an empty placeholder view is enough here.
        tabSpec.setContent { tag -> View(context).also { it.minimumWidth = 0; it.minimumHeight = 0; it.tag = tag } }
        val info = TabInfo(tabSpec.tag, clazz, args)
        if (attached) {
            // A fragment left from a saved state is detached until its tab is selected.
            info.fragment = fragmentManager!!.findFragmentByTag(info.tag)
            info.fragment?.let {
                if (!it.isDetached) {
                    fragmentManager!!.beginTransaction().detach(it).commit()
                }
            }
        }
        // Recorded before TabHost.addTab, because that call selects the first tab added and so
        // calls onTabChanged, which must find this tab.
        tabs.add(info)
        addTab(tabSpec)
    }

    fun getTabInfoForTag(tag: String?): TabInfo? = tabs.firstOrNull { it.tag == tag }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val manager = fragmentManager ?: return
        var transaction: FragmentTransaction? = null
        for (tab in tabs) {
            tab.fragment = manager.findFragmentByTag(tab.tag)
            val fragment = tab.fragment
            if (fragment != null && !fragment.isDetached) {
                // The current tab's existing fragment stays attached and is marked as the last
                // tab, so doTabChanged leaves it alone.
                if (tab.tag == currentTabTag) {
                    lastTab = tab
                } else {
                    transaction = (transaction ?: manager.beginTransaction()).detach(fragment)
                }
            }
        }
        attached = true
        doTabChanged(currentTabTag, transaction)?.let {
            it.commit()
            // Runs the transaction at once, so the current fragment is in place when attach
            // returns.
            manager.executePendingTransactions()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun onTabChanged(tabId: String) {
        if (attached) {
            // Before attach only the listener hears of the change; the fragment switch is made on
            // attach.
            doTabChanged(tabId, null)?.commit()
        }
        onTabChangeListener?.onTabChanged(tabId)
    }

    private fun doTabChanged(tag: String?, transaction: FragmentTransaction?): FragmentTransaction? {
        val manager = fragmentManager ?: return transaction
        val newTab = getTabInfoForTag(tag) ?: return transaction
        // Reselecting the shown tab returns the given transaction untouched, which may be null.
        if (lastTab === newTab) return transaction
        val ft = transaction ?: manager.beginTransaction()
        lastTab?.fragment?.let { ft.detach(it) }
        val fragment = newTab.fragment
        if (fragment == null) {
            // The fragment is built by class name through the manager's fragment factory, and its
            // args are set before it is added under the tab's tag. E.g. on the first switch from A
            // to B, A is detached and B is added as "B". Switching back detaches B and reattaches
            // A.
            val created = manager.fragmentFactory.instantiate(context.classLoader, newTab.clazz.name)
            created.arguments = newTab.args
            newTab.fragment = created
            ft.add(containerId, created, newTab.tag)
        } else {
            ft.attach(fragment)
        }
        lastTab = newTab
        return ft
    }
}
