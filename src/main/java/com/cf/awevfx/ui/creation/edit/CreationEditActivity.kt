/*
 * Runs a creation editing screen. It reads the starting item from intent extras, loads categories
 * into a tabbed list, and lets the user pick items, preview them in an editor window, and turn a
 * chosen image into a result through a Producer. Producer callbacks drive a percent loading
 * dialog: onCode animates the progress, and onEvent shows the result or an error dialog and
 * reports analytics. Items that canUseItem rejects open a pay web page, pendingAction and
 * pendingItem record what was waiting, and onResult resumes that step. The Producer, editor and
 * loading dialog are created inside onCreate's coroutine, so they stay null until it runs and the
 * safe calls on them skip work before then.
 */
package com.cf.awevfx.ui.creation.edit

import app.image.GlideUtils
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import appinfo.AppInfo
import channel.ChannelHelper
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.base.ObjectViewModel
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.framework.widget.ClickRouter
import com.ixlador.framework.widget.categorylistviewpage.CategoryEvent
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.bumptech.glide.Glide
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.core.EditorException
import com.cf.aweditor.core.EditorImplement
import com.cf.aweproducer.Producer
import com.cf.aweproducer.ProducerCallback
import com.cf.awevfx.R
import app.binding.ActivityCreationEditBinding
import com.cf.awevfx.model.creation.CreationEditBean
import com.cf.awevfx.model.creation.CreationItem
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.sdk.ad.strategy.AdWithRewardTipStrategy
import com.cf.awevfx.sdk.share.DialogOptionClickListener
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import com.cf.awevfx.ui.creation.ViewGestureGuide
import com.cf.awevfx.ui.creation.editlist.CreationEditListFragment
import com.cf.awevfx.ui.dialogs.CreationEditChooseBottomDialog
import com.cf.awevfx.ui.dialogs.PercentLoadingDialog
import com.cf.awevfx.ui.web.PayWebViewLauncher
import com.tencent.mmkv.MMKV
import app.util3.DownloadResultListener
import app.editor.graphic.ClickHandler
import java.util.UUID
import kotlinx.coroutines.launch
import overlay.OverlayHolder
import app.editor.sticker.SaveCallback
import app.editor.sticker.StickerCallback
import app.talrevia.stats.AnalyticsUtils
import util.showToast

class CreationEditActivity : BaseActivity<ActivityCreationEditBinding>(),
    AccountCallback, ProducerCallback {

    /**
     * Built with an empty path in onCreate. openChooseBottomDialog rebinds it to the picked image
     * before each start, and the loading dialog's dismissal or onDestroy ends it.
     */
    private var producer: Producer? = null
    /**
     * Shown when production starts and hidden by onEvent for success and failure alike. Dismissing
     * it ends the producer.
     */
    var loadingDialog: PercentLoadingDialog? = null
    private var editorWindow: EditorWindow? = null
    /**
     * Wraps editorWindow; startProduce and exportAndShare save through it to a temp file. It stays
     * null if the binding had no window.
     */
    var editor: StickerCallback? = null
    /**
     * Kept so onDestroy can cancel an animation that is still running.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Last progress value, reset to 0 before each production; onCode animates from it to the new
     * code.
     */
    @set:JvmName("setEditProgress") var progress = 0
    /**
     * While true, a double click on an ad-gated item returns early without showing another ad.
     */
    var adPending = false
    var isAdClosing = false
    /**
     * Item handed to the pay page. onResult applies it for pendingAction 1 and then clears it.
     */
    private var pendingItem: CreationItem? = null
    /**
     * 0 means nothing is waiting on payment; onResult handles 1 to 3.
     */
    private var pendingAction = 0
    /**
     * Latest non-null category list from the view model, also pushed into the tab page.
     */
    var categories: List<BaseItemCategory> = emptyList()
    /**
     * Built from intent extras at the start of onCreate; reading it before that throws.
     */
    private lateinit var editorScene: CreationEditBean

    /**
     * Created on first use with a ContextHolder around this activity rather than through
     * viewModels, so onDestroy calls its onCleared by hand.
     */
    private val creationViewModel by lazy { CreationEditViewModel(ContextHolder(this)) }
    private val topLoading by lazy { OverlayHolder() }
    private val adStrategy by lazy { AdWithRewardTipStrategy() }
    private val selectedMgr by lazy { CreationEditState() }
    /**
     * Shows the rewarded ad for a double-clicked ad item, tagged "creation" with the item id as
     * optionName.
     */
    private val adShowStrategy by lazy { AdWithRewardTipStrategy() }
    /**
     * Receives a CategoryEvent with the starting cid once categories have loaded.
     */
    private val baseViewModel: ObjectViewModel by viewModels()

    companion object {
        const val defaultIndex = 0
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityCreationEditBinding {
        return ActivityCreationEditBinding::inflate
    }

    /**
     * Shows the overlay over the root view or hides it; used around category loading and before an
     * ad.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) topLoading.show(viewBinding.root) else topLoading.hide()
    }

    fun getSelectionManager() = selectedMgr

    fun getViewModel() = creationViewModel

    /**
     * The picker's callback resets progress, shows the loading dialog, and binds the existing
     * producer to a builder for the picked path with cacheCount 4, type 1 and the matting task
     * type. It then starts the producer in a coroutine.
     */
    fun openChooseBottomDialog() {
        CreationEditChooseBottomDialog(this).apply {
            callback = { path ->
                progress = 0
                loadingDialog?.show()
                producer?.apply {
                    val builder = Producer.Builder(this@CreationEditActivity).apply {
                        cacheCount = 4
                        setPath(path)
                        setTaskType("inner_human_matting")
                        type = 1
                    }
                    bind(builder)
                }
                lifecycleScope.launch {
                    // Runs in lifecycleScope, so it is cancelled with the activity; outcomes
                    // arrive through onCode and onEvent.
                    producer?.start()
                }
            }
        }.show()
    }

    /**
     * Records the item as selected first, then loads its foreground and background URLs into the
     * window's two layers. Without a window, only the selection changes.
     */
    fun applyItemResources(item: CreationItem) {
        getSelectionManager().setItem(item)
        val fgUrl = item.foregroundResourceUrl
        val bgUrl = item.backgroundResourceUrl
        editorWindow?.let {
            GlideUtils.loadWithDefaults(fgUrl, it.foregroundLayer)
            GlideUtils.loadWithDefaults(bgUrl, it.backgroundLayer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title or image extra makes the !! throw. A missing id falls back to -1, and a
        // missing cid falls back to -10000.
        editorScene = CreationEditBean(
            id = intent.getIntExtra("ws_id", -1),
            title = intent.getStringExtra("ws_title")!!,
            foregroundResourceUrl = intent.getStringExtra("ws_fore_image")!!,
            foregroundResourceType = intent.getIntExtra("ws_fore_image_type", 0),
            backgroundResourceUrl = intent.getStringExtra("ws_back_image")!!,
            backgroundResourceType = intent.getIntExtra("ws_back_image_type", 0),
            ptype = intent.getIntExtra("ws_ptype", 0),
            cid = intent.getIntExtra("ws_cid", -10000)
        )

        // Paired with removeCallback in onDestroy.
        AccountManager.instance.addCallback(this)

        lifecycleScope.launch {
            // Seeds the selection with the starting item, so startProduce, exportAndShare and
            // onEvent have an item before any tab click.
            getSelectionManager().setItem(
                CreationItem(
                    editorScene.id,
                    editorScene.title,
                    foregroundResourceUrl = editorScene.foregroundResourceUrl,
                    foregroundResourceType = editorScene.foregroundResourceType,
                    backgroundResourceUrl = editorScene.backgroundResourceUrl,
                    backgroundResourceType = editorScene.backgroundResourceType,
                    ptype = editorScene.ptype,
                    category = BaseItemCategory(editorScene.cid)
                )
            )
            lifecycleScope.launch { }
            viewBinding.titleView.setText(editorScene.title)
            viewBinding.backView.setOnClickListener(ClickRouter(this@CreationEditActivity, 2))
            viewBinding.shareView.setOnClickListener(
                DialogOptionClickListener(this@CreationEditActivity, 1)
            )
            viewBinding.dispatchView.setOnClickListener(
                ViewClickDispatcher(this@CreationEditActivity, 2)
            )
            viewBinding.saveView.setOnClickListener(ClickHandler(this@CreationEditActivity, 2))
            // 首次进入显示新手引导
            val mmkv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
            val key = "key_creation_edit_guide"
            // The flag is stored before the guide is attached, so later launches skip the guide.
            if (!mmkv.getBoolean(key, false)) {
                MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).putBoolean(key, true)
                val guide = ViewGestureGuide()
                guide.attach(viewBinding.editorViewContainer)
            }
            // Dismissing the dialog ends the producer, which lets the user cancel a running
            // production.
            loadingDialog = PercentLoadingDialog(this@CreationEditActivity).apply {
                dismissCallback = {
                    producer?.end()
                }
            }
            // This producer has an empty path and cache disabled; openChooseBottomDialog binds the
            // real path before starting it.
            producer = Producer.Builder(this@CreationEditActivity).apply {
                setPath("")
                type = 1
                enableCache = false
            }.build()
            // Routes the ProducerCallback methods to this activity.
            producer?.attach(this@CreationEditActivity)
            editorWindow = viewBinding.window
            editor = editorWindow?.let {
                EditorImplement(
                    StickerCallback.EditorHolder(
                        this@CreationEditActivity,
                        it
                    )
                ).apply {
                    setDelegate(DownloadResultListener())
                }
            }
            // The lambda builds a CreationEditListFragment that shares the selection manager; its
            // callback decides whether a selection is applied now.
            viewBinding.categoryPage.init(
                this@CreationEditActivity,
                EditTabAdapter(this@CreationEditActivity)
            ) {
                val fragment = CreationEditListFragment(
                    getSelectionManager(),
                    onSelectedCallback = { item, isDoubleClick ->
                        var skipApply = false
                        if (isDoubleClick) {
                            // A double click applies the item right away only if it is usable now
                            // or is paid for afterwards. Otherwise the pay page opens, and
                            // pendingAction 1 makes onResult apply the
                            // stored item once payment succeeds.
                            skipApply = if (canUseItem(item) || item.isPayWithAfterPay) {
                                true
                            } else {
                                pendingAction = 1
                                openWebPayPage(item)
                                false
                            }
                            // Non-VIP users (status other than 2) must still watch an ad for an ad
                            // item that passed the check. skipApply is then cleared, so nothing is
                            // applied here and EditAdListener receives the item.
                            if (skipApply && item.isPayAD && AccountManager.instance
                                    .vipStatus != 2
                            ) {
                                if (adPending) return@CreationEditListFragment
                                setLoading(true)
                                val listener =
                                    EditAdListener(
                                        this@CreationEditActivity,
                                        item
                                    )
                                val idStr = item.id.toString()
                                adShowStrategy.showAdWithCallback(
                                    "creation",
                                    this@CreationEditActivity,
                                    listener,
                                    mapOf("optionName" to idStr)
                                )
                                skipApply = false
                            }
                        }

                        if (skipApply || !isDoubleClick) {
                            // Example: a single click on a locked item still loads it into the
                            // editor, while a double click on that same item only opens the pay
                            // page.
                            applyItemResources(item)
                        }
                    }
                )
                fragment
            }
            // Swiping between pages is disabled.
            viewBinding.categoryPage.viewPage.isUserInputEnabled = false

            // Null results are ignored. The picker opens only after categories or a status code
            // arrive, so either outcome leads to it.
            getViewModel().categories.observe(this@CreationEditActivity) { result ->
                if (result == null) return@observe
                categories = result
                viewBinding.categoryPage.setTabDataList(categories)
                setLoading(false)
                openChooseBottomDialog()
                baseViewModel.mutableData.value = CategoryEvent(editorScene.cid)
            }
            // Any status code still hides loading and opens the picker, so a failed fetch does not
            // leave the spinner up.
            getViewModel().statusCode.observe(this@CreationEditActivity) {
                setLoading(false)
                openChooseBottomDialog()
            }
            // Loading is shown before the fetch, and one of the two observers above hides it.
            setLoading(true)
            getViewModel().fetchCategory()
        }
    }

    /**
     * Ends the producer, cancels a running progress animation, clears the view model by hand and
     * unregisters the account callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        producer?.end()
        progressAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        getViewModel().onCleared()
        AccountManager.instance
            .removeCallback(this)
    }

    override fun onEvent(
        success: Boolean,
        imagePath: String,
        taskId: Int,
        errCode: Int,
        errorMsg: String,
        extra: Any?
    ) {
        // Hidden before branching, so both outcomes close it.
        loadingDialog?.hide()
        if (success) {
            // The result bitmap goes to CreationEditImageTarget. Success is reported as event 504
            // with the selected item's category id, item id and ptype.
            Glide.with(this).asBitmap().load(imagePath).into(CreationEditImageTarget(this))
            val selectedItem = getSelectionManager().item
            val categoryId = selectedItem.category.cid.toString()
            AnalyticsUtils.reportMainpageClick(
                504,
                categoryId,
                selectedItem.id.toString(),
                selectedItem.ptype
            )
            return
        }
        // Codes 4543004 and 4543006 get their own dialog text. Any other code uses a generic
        // message formatted with errCode.
        when (errCode) {
            4543004 -> getViewModel().showErrorDialog(
                getString(R.string.submit_error_dialog_title),
                getString(R.string.submit_error_dialog_content)
            )

            4543006 -> getViewModel().showErrorDialog(
                getString(2131689947),
                getString(2131689948)
            )

            else -> getViewModel().showErrorDialog(
                getString(2131689609),
                getString(2131689608, errCode)
            )
        }
        val selectedItem = getSelectionManager().item
        val categoryId = selectedItem.category.cid.toString()
        // A failure reports event 505 with the error code passed as extra (errcode).
        AnalyticsUtils.reportMainpageClick(
            505,
            categoryId,
            selectedItem.id.toString(),
            selectedItem.ptype,
            extra = errCode.toString()
        )
    }

    override fun onCode(code: Int) {
        // Animates from the current progress to the new code over 1000 ms with ease in and out,
        // and AnimationUpdateListener receives each frame. Example: progress 20 and code 60 give
        // values rising from 20 to 60 over one second.
        val animator = ObjectAnimator.ofInt(
            progress,
            code
        ).apply {
            addUpdateListener(AnimationUpdateListener(this@CreationEditActivity, 0))
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        progressAnimator = animator
    }

    override fun onFinished() {}

    override fun onResult(result: Any?) {
        // Posted to the main thread because it touches views and dialogs. pendingAction is read
        // and reset to 0 first, so a repeated result finds nothing to do.
        ThreadUtils.runOnMainThread {
            // pendingAction records which step was waiting on payment. 1 applies the stored item,
            // 2 retries production and 3 retries export and share, each only once the item is
            // usable. Any other value does nothing.
            val action = pendingAction
            pendingAction = 0
            when (action) {
                1 -> {
                    // pendingItem is cleared even when the item is still unusable, so after a
                    // failed payment the user has to select again.
                    pendingItem?.let { if (canUseItem(it)) applyItemResources(it) }
                    pendingItem = null
                }

                2 -> if (canUseItem(getSelectionManager().item)) startProduce()
                3 -> if (canUseItem(getSelectionManager().item)) exportAndShare()
            }
        }
    }

    /**
     * True for VIP (status 2), free or ad items; otherwise the CDN filter config decides. Example:
     * a non-VIP paid item, with a type-1 filter entry of versionCode 100 whose cn contains the
     * current channel, passes on app version 101 but fails on version 100.
     */
    private fun canUseItem(item: CreationItem): Boolean {
        val vipType = AccountManager.instance.vipStatus
        val isVip = vipType == 2
        var check = isVip
        check = check || item.isPayWithFree
        check = check || item.isPayAD
        if (!check) {
            val channel = ChannelHelper.getChannel()
            val filterConfig = CdnConfig.filterConfig
            // If the config has no entry of type 1, the result is false. Without any config, only
            // one fixed channel passes.
            check = if (filterConfig != null) {
                (filterConfig.filterDatas
                    .firstOrNull { 1 == it.type }?.let {
                        AppInfo.getVersionCode(BaseApplication.context) > it.versionCode && it.cn.contains(channel)
                    } ?: false)
            } else {
                "800026" == channel
            }
        }
        return check
    }

    /**
     * Same payment gate as exportAndShare, but it records action 2 so onResult retries production
     * after payment.
     */
    fun startProduce() {
        val item = getSelectionManager().item
        if (!canUseItem(item)) {
            pendingAction = 2
            openWebPayPage(item)
            return
        }
        // A UUID file name gives each save its own temp path, so earlier outputs are not
        // overwritten.
        val path = DownloadResultListener.createTempImagePath(
            this@CreationEditActivity,
            UUID.randomUUID().toString() + ".jpg"
        )
        // UploadCallback reports the outcome only through toasts.
        editor?.onStickerLoaded(path, UploadCallback())
    }

    fun exportAndShare() {
        val item = getSelectionManager().item
        if (!canUseItem(item)) {
            // Action 3 makes onResult rerun exportAndShare once the item is usable.
            pendingAction = 3
            openWebPayPage(item)
            return
        }
        val uuid = UUID.randomUUID().toString()
        val fileName = "${uuid}.jpg"
        val outputPath = DownloadResultListener.createTempImagePath(this@CreationEditActivity, fileName)
        editor?.onStickerLoaded(outputPath, object : SaveCallback {
            override fun onFailure(exception: Exception) {
                // Only code 1001 shows a tip here; other failures show nothing, unlike
                // UploadCallback.
                if (exception is EditorException) {
                    if (1001 == exception.code) {
                        BaseApplication.context.showToast(R.string.pci_create_tips)
                    }
                }
            }

            override fun onSaved(path: String) {
                ShareBottomDialog(
                    this@CreationEditActivity
                ).apply {
                    // Shares outputPath, the path this method chose, with 0 as the second
                    // argument.
                    setShareInfo(outputPath, 0)
                }.show()
            }
        })
    }

    /**
     * Launches the pay page with the item's category id and item id, then stores the item.
     * pendingItem is set for all three actions, but only action 1 reads it.
     */
    private fun openWebPayPage(item: CreationItem) {
        PayWebViewLauncher.openPayWebView(
            this,
            item.category.cid.toString(),
            item.id.toString(),
            7
        )
        pendingItem = item
    }

    /**
     * A nested class rather than an inner one, so it holds no activity reference and shows toasts
     * through the application context.
     */
    class UploadCallback : SaveCallback {

        override fun onFailure(exception: Exception) {
            if (exception is EditorException) {
                // Code 1001 shows the creation tip and returns. Every other failure falls through
                // to the generic edit error toast.
                if (1001 == exception.code) {
                    BaseApplication.context.showToast(R.string.pci_create_tips)
                    return
                }
            }
            BaseApplication.context.showToast(R.string.pci_edit_error)
        }

        override fun onSaved(path: String) {
            BaseApplication.context.showToast(R.string.pci_edit_add_tips_nv)
        }
    }
}
