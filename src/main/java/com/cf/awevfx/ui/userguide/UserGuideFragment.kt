/*
 * Runs a paged onboarding guide inside an activity. The adapter built in onCreate gets next and
 * skip callbacks, and onCreateView binds it to a pager that cannot be swiped. Each page change is
 * reported to analytics and copied into an activity-scoped view model. Next scrolls one page
 * forward, or calls enterApp on the last page; skip always calls enterApp.
 */
package com.cf.awevfx.ui.userguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import appinfo.AppInfo
import app.binding.ViewPagerBinding
import channel.ChannelHelper
import com.ixlador.framework.base.BaseApplication
import com.ixlador.log.EasyLog
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.web.PayWebViewLauncher
import app.home.viewholder.SmoothPageScroller
import app.talrevia.stats.AnalyticsUtils

class UserGuideFragment : Fragment() {

    /**
     * Scoped to the host activity, so anything else in that activity using the same provider sees
     * the same currentStep.
     */
    private val viewModel: UserGuideViewModel by lazy {
        ViewModelProvider(requireActivity())[UserGuideViewModel::class.java]
    }

    private lateinit var binding: ViewPagerBinding
    private lateinit var adapter: UserGuideViewPagerAdapter
    private lateinit var viewPagerChangeListener: UserGuideNoopListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks read binding only when they run, so they rely on onCreateView having
        // already set the lateinit binding.
        adapter = UserGuideViewPagerAdapter(
            activity = activity as Activity,
            onNext = {
                val position = binding.viewPager.pageIndex
                EasyLog.debug(TAG, "reportClick: position=$position")
                when (position) {
                    // Indices 0 through 5 each map to their own click event id; any other index is
                    // only logged as a warning.
                    0 -> AnalyticsUtils.trackEvent(211)
                    1 -> AnalyticsUtils.trackEvent(212)
                    2 -> AnalyticsUtils.trackEvent(213)
                    3 -> AnalyticsUtils.trackEvent(214)
                    4 -> AnalyticsUtils.trackEvent(215)
                    5 -> AnalyticsUtils.trackEvent(216)
                    else -> EasyLog.warn(TAG, "reportClick: 不能识别的索引 position=$position", null)
                }
                binding.viewPager.apply {
                    // With six pages, index 5 equals 6 - 1, so the last tap leaves the guide
                    // instead of scrolling past the end.
                    if (pageAdapter != null && pageIndex == pageAdapter!!.getPageCount() - 1) {
                        enterApp()
                    } else {
                        // Uses the pager's own smooth scroll when no custom scroller is set.
                        if (pageScroller != null) {
                            pageScroller!!.scrollToPage(viewPager2, pageIndex + 1)
                        } else {
                            viewPager2.setCurrentItem(pageIndex + 1, true)
                        }
                    }
                }
            },
            onSkipGuide = {
                val position = binding.viewPager.pageIndex
                EasyLog.debug(TAG, "reportSkip: position=$position")
                when (position) {
                    0 -> AnalyticsUtils.trackEvent(221)
                    1 -> AnalyticsUtils.trackEvent(222)
                    2 -> AnalyticsUtils.trackEvent(223)
                    3 -> AnalyticsUtils.trackEvent(224)
                    4 -> AnalyticsUtils.trackEvent(225)
                    5 -> AnalyticsUtils.trackEvent(226)
                    else -> EasyLog.warn(TAG, "reportSkip: 不能识别的索引 position=$position", null)
                }
                enterApp()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewPagerBinding.inflate(inflater)
        binding.viewPager.apply {
            setScrollAnim(SmoothPageScroller())
            viewPager2.adapter = adapter
            pageAdapter = adapter
            viewPager2.setCurrentItem(DEFAULT_PAGE, false)
            // Swiping is off, so pages change only through the next callback.
            viewPager2.isUserInputEnabled = false
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    EasyLog.debug(TAG, "reportPageShow: position=$position")
                    when (position) {
                        0 -> AnalyticsUtils.trackEvent(201)
                        1 -> AnalyticsUtils.trackEvent(202)
                        2 -> AnalyticsUtils.trackEvent(203)
                        3 -> AnalyticsUtils.trackEvent(204)
                        4 -> AnalyticsUtils.trackEvent(205)
                        5 -> AnalyticsUtils.trackEvent(206)
                        else -> EasyLog.warn(TAG, "reportPageShow: 不能识别的索引 position=$position", null)
                    }
                    // Stores the wrapper's pageIndex rather than the callback's position argument.
                    viewModel.currentStep.value = binding.viewPager.pageIndex
                }
            })
        }
        // Added to the adapter in onResume and removed in onPause, so it is only registered while
        // the fragment is resumed.
        viewPagerChangeListener = UserGuideNoopListener(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adapter.removeListener(viewPagerChangeListener)
    }

    override fun onResume() {
        super.onResume()
        adapter.addListener(viewPagerChangeListener)

    }

    // Opens the main screen when the remote filter config (or, without one, the channel)
    // allows it; otherwise opens the pay web page.
    private fun enterApp() {
        // The activity is finished before the target is chosen. If the pay branch is taken or
        // context is null, nothing else is started from here.
        activity?.finish()
        val channel = ChannelHelper.getChannel()
        // Example: a type 1 entry with versionCode 110, app version 120 and the channel listed in
        // cn gives true and the main screen; with app version 110 it gives false. A config with no
        // type 1 entry also gives false. Only a missing config falls back to the channel
        // comparison.
        val intent = when(CdnConfig.filterConfig?.let { config ->
            config.filterDatas.firstOrNull { it.type == 1 }?.let {
                AppInfo.getVersionCode(BaseApplication.context) > it.versionCode && it.cn.contains(channel)
            } ?: false
        } ?: (channel == "800026")) {
            true -> Intent(context, MainActivity::class.java)
            // The launcher's result is discarded and the function returns, so startActivity below
            // runs only for the main screen.
            false -> PayWebViewLauncher.openPayWebView(context ?: return, source = 1)
                .let { return }
        }
        startActivity(intent)
    }

    companion object {
        private const val TAG = "UserGuideFragment"
        private const val DEFAULT_PAGE = 0
    }

}
