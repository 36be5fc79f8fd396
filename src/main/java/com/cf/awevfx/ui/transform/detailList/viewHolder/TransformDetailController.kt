/*
 * Drives face choice and production for the transform item a detail page shows. Face paths live in
 * a stored list. Choosing a face prepends it, reloads the adapter and may start production.
 * produceWithFace does one of three things: it opens the pay page, it shows an ad through
 * AdCallback and produces after the ad closes, or it calls startProduce, which opens
 * TransformProduceActivity. Each produce path does nothing until currentItem is set.
 */
package com.cf.awevfx.ui.transform.detailList.viewHolder

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import channel.ChannelHelper
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.R
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.ui.dialogs.TransformDetailChooseBottomDialog
import com.cf.awevfx.ui.transform.TransformOptionAdapter
import com.cf.awevfx.ui.transform.detailList.TransformDetailListActivity
import com.cf.awevfx.ui.transform.detailList.TransformDetailListViewModel
import com.cf.awevfx.ui.transform.produceresult.TransformProduceActivity
import com.cf.awevfx.ui.web.PayWebViewLauncher
import app.binding.PlayerBinding
import appinfo.AppInfo
import app.talrevia.stats.AnalyticsUtils
import app.store.MmkvStore

class TransformDetailController(val hostActivity: AppCompatActivity, var binding: PlayerBinding, detailListVM: TransformDetailListViewModel) : AccountCallback {
    var faceAdapter: TransformOptionAdapter ?= null
    var currentItem: TransformItem ?= null
    /**
     * Set when an ad is requested and cleared by AdCallback on failure or close; while it is set,
     * repeated produce clicks on ad items request no further ad.
     */
    var producing: Boolean = false
    /**
     * Set by AdCallback when the ad is shown; closing the ad starts production only if this is
     * set.
     */
    var pendingProduce: Boolean = false
    var clickedProduce: Boolean = false
    /**
     * File path of the chosen face; while it is empty, onProduceClick opens the chooser first.
     */
    var selectedFace: String = ""

    public fun onChooseFaceClick(view: View) {
        val dialog = TransformDetailChooseBottomDialog(hostActivity)
        // The chosen path is prepended without a duplicate check, so picking the same face twice
        // stores it twice.
        dialog.callback = {
            val list = MmkvStore.getList("key_transform_detail_face_list") as MutableList<String>
            list.add(0, it)
            MmkvStore.putList("key_transform_detail_face_list", list)
            refreshFaceList()
        }
        dialog.show()

    }

    public fun onProduceClick(view: View) {
        clickedProduce = true
        val data = currentItem
        if (data != null) {
            // With a face already selected, production starts at once; otherwise it starts from
            // the dialog callback after a face is picked.
            if (selectedFace.isNotEmpty()) {
                produceWithFace(selectedFace)
            } else {
                val dialog = TransformDetailChooseBottomDialog(hostActivity)
                dialog.callback = {
                    val list = MmkvStore.getList("key_transform_detail_face_list") as MutableList<String>
                    list.add(0, it)
                    MmkvStore.putList("key_transform_detail_face_list", list)
                    refreshFaceList()
                    produceWithFace(it)
                }
                dialog.show()

            }
            // Tracked on every click that has a current item, even before a face is picked in the
            // dialog.
            AnalyticsUtils.trackEvent(402, data.category.cid.toString(), data.id.toString(),
                data.ptype, data.stype)
        }
    }

    fun produceWithFace(face: String) {
        selectedFace = face
        val currentItem = currentItem
        if (currentItem == null) return
        // The filter check applies only to items that are not free, not pay-after and not
        // ad-unlocked, and only when vipStatus is not 2. Every other item counts as unlocked, so
        // an ad item always reaches the ad branch below.
        val unlockWithPay = (AccountManager.getInstance().vipStatus != 2) && !currentItem.isPayWithFree && !currentItem.isPayWithAfterPay && !currentItem.isPayAD
        val unlocked = if (unlockWithPay) isFilterUnlocked() else true // 权限判断
        if (unlocked) {
            if (currentItem.isPayAD && (AccountManager.getInstance().vipStatus != 2)) {
                val data = currentItem
                if (data != null) {
                    if (producing.not()) {
                        producing = true
                        val activity = hostActivity as TransformDetailListActivity
                        activity.setLoading(true)
                        val adCallback = AdCallback(this)
                        val params = mapOf("optionName" to data.id.toString())

                        // Production does not start here; AdCallback.onAdClosed calls startProduce
                        // after the shown ad closes.
                        activity.adShowStrategy.showAdWithCallback("video_transform", activity, adCallback, params)
                        AnalyticsUtils.trackShow(
                            1,
                            "10209",
                            type = 1,
                            itemId = data.id.toString()
                        )
                    }
                }

            } else {
                startProduce(selectedFace)
            }


        } else {
            PayWebViewLauncher.openPayWebView(hostActivity, currentItem.category.cid.toString(), currentItem.id.toString(),6)
        }
    }

    fun startProduce(face: String) {
        val payData = currentItem
        if (payData != null) {
            // Image transforms send the image MD5 and video transforms send the video MD5; the
            // face path travels as the bean's imagePath.
            val md5 = if(payData.isImageTransform) payData.imgMd5 else payData.videoMd5
            val context = hostActivity
            val bean = TransformProduceActivity.TransformProduceResultBean(face, md5, payData.stype, payData.gtype,
                payData.category.cid, payData.id, payData.ptype, payData.scaleWH
            )
            val intent = Intent(context, TransformProduceActivity::class.java).apply {
                putExtra("ws_image_path", bean.imagePath)
                putExtra("ws_md5", bean.md5)
                putExtra("ws_transform_set_type", bean.transformSetType)
                putExtra("ws_transform_get_type", bean.transformGetType)
                putExtra("ws_cid", bean.cid)
                putExtra("ws_item_id", bean.itemId)
                putExtra("ws_pay_type", bean.payType)
                putExtra("ws_scaleWH", bean.scaleWH)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only the pay controls are refreshed, so a vipStatus change shows up without rebinding.
     */
    override fun onResult(account: Any?) {
        // 仅刷新支付状态
        refreshPayState()
    }

    override fun onFinished() {
    }

    // 权限判断：优先使用远端下发的过滤配置；未下发时按渠道号判断
    private fun isFilterUnlocked(): Boolean {
        // With remote config present, the item is unlocked only if three things hold: a type-1
        // entry exists, the app version code is strictly greater than that entry's versionCode,
        // and the entry's cn contains the current channel. For example, entry 120 with app 120
        // gives false, and no entry gives false.
        val cdnFilter = CdnConfig.filterConfig
        val channelId = ChannelHelper.getChannel()
        return if (cdnFilter != null) {
            val filterData = cdnFilter.filterDatas.firstOrNull { it.type == 1 }
            filterData != null &&
                    AppInfo.getVersionCode(BaseApplication.context) > filterData.versionCode &&
                    filterData.cn.contains(channelId)
        } else {
            channelId == "800026"
        }
    }

    /**
     * Does nothing until currentItem is set.
     */
    fun refreshPayState() {
        val payData = currentItem ?: return
        if (payData.isPayAD && (AccountManager.getInstance().vipStatus != 2)) {
            val unlocked = isFilterUnlocked()
            // For ad items when vipStatus is not 2, the produce button is hidden if the filter
            // check passes and shown if it fails. The hint and the ad label are always shown.
            binding.faceChooser.produceButton.visibility = if (unlocked) View.GONE else View.VISIBLE
            binding.faceChooser.payHint.visibility = View.VISIBLE
            binding.faceChooser.produceLabel.text = hostActivity.getText(R.string.produce_ad)
        } else {
            binding.faceChooser.produceButton.visibility = View.GONE
            binding.faceChooser.payHint.visibility = View.GONE
            binding.faceChooser.produceLabel.text = hostActivity.getText(R.string.produce_now)
        }
    }

    /**
     * Reloads the stored list into the existing adapter and selects index 0, which after a choice
     * is the newest face. Does nothing before bindData creates the adapter.
     */
    fun refreshFaceList() {
        val list = MmkvStore.getList("key_transform_detail_face_list") as MutableList<String>
        faceAdapter?.let {
            it.options = list
            binding.faceChooser.optionList.setAdapter(it)
            it.selectedIndex = 0
        }
    }
}
