/*
 * Runs a photo-effect editor for the VFXEditorSceneBean passed in the launching intent. It loads
 * the scene's component config, then builds one editor component and a content view. Picking an
 * option may first open a pay web view or a rewarded ad. Then startProduce binds a
 * Producer.Builder to the shared producer and starts it. The producer reports progress through
 * onCode and results through onEvent. In brush scenes, undo and redo stacks of image paths decide
 * which image the next production starts from. The producer only exists once the config coroutine
 * in onCreate has run, so earlier calls through producer?. do nothing.
 */
package com.cf.awevfx.ui.vfx.editor

import android.view.ViewGroup
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.editor.sticker.StickerCallback
import channel.ChannelHelper
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.download.ResourceDownloader
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.utils.DensityUtils.Companion.dpToPxFloat
import com.ixlador.framework.utils.FileUtils
import com.cf.aweditor.core.EditorImplement
import com.cf.aweproducer.Producer
import com.cf.aweproducer.ProducerCallback
import com.cf.awevfx.R
import app.binding.SelectorItemBinding
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.model.editor.EditorComponentBean
import com.cf.awevfx.model.editor.EditorOptionBean
import com.cf.awevfx.model.editor.EditorOptionListComponentData
import com.cf.awevfx.model.editor.EditorSliderComponentData
import com.cf.awevfx.model.vfx.VFXEditorSceneBean
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.sdk.ad.strategy.AdWithRewardTipStrategy
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import com.cf.awevfx.ui.editor.content.BaseContent
import com.cf.awevfx.ui.editor.content.EditorContent
import com.cf.awevfx.ui.editor.content.SliderContent
import com.cf.awevfx.ui.editor.editorcomponent.EditorBaseComponent
import com.cf.awevfx.ui.editor.editorcomponent.EditorOptionListView
import com.cf.awevfx.ui.editor.editorcomponent.EditorProgressBarView
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderListener
import com.cf.awevfx.ui.editor.editorcomponent.EditorSliderView
import com.cf.awevfx.ui.editor.editorcomponent.EditorToggleView
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.transform.CallbackObserver
import com.cf.awevfx.ui.web.PayWebViewLauncher
import editor.factory.OptionListFactory
import editor.factory.ProgressBarFactory
import editor.factory.SliderFactory
import editor.factory.ToggleFactory
import java.io.File
import java.util.Stack
import kotlinx.coroutines.launch
import overlay.OverlayHolder
import app.talrevia.stats.AnalyticsUtils
import storage.AppPaths
import appinfo.AppInfo
import util.fileNameOf

class VFXEditorActivity : BaseActivity<SelectorItemBinding>(), EditorSliderListener,
    AccountCallback, ProducerCallback {

    /**
     * Brush size
     * */
    companion object {

        /**
         * Brush sizes in pixels. SLIDER_MIN_PX maps to slider progress 0 and SLIDER_MAX_PX to 100,
         * both in the type 4 slider mapping and in the default progress.
         */
        val SLIDER_MAX_PX = 33f.dpToPxFloat()
        val SLIDER_MIN_PX = 11f.dpToPxFloat()
        val SLIDER_DEFAULT_PX = 21.5f.dpToPxFloat()
    }

    //scene being edited
    lateinit var editorScene: VFXEditorSceneBean

    //producer
    private var producer: Producer? = null
    /**
     * Set to true when a non-brush result is shown with the complete bar, and set back to false by
     * that bar's callback. While it is true, tryOut asks for confirmation before leaving.
     */
    private var isProducing = false

    /**
     * Loads the component config; its componentLiveData delivers the EditorComponentBean that
     * addEditorComponent turns into a view.
     */
    private val viewModel: VFXEditorViewModel by lazy { VFXEditorViewModel() }
    private val editorHelper: VFXEditorHelper by lazy { VFXEditorHelper(this) }

    //Created from the loaded config: editorOptionListView or editorProgressBar or editorToggleView or editorSlider
    private var editorComponent: EditorBaseComponent? = null
    /**
     * The option currently chosen. onValueChanged compares against it to ignore repeated clicks,
     * and onResult reads it to start the first production.
     */
    var selectedOption: EditorOptionBean? = null

    //When successful, switch in images
    var editorContent: BaseContent? = null

    //complete operations
    private var editorCompleteBar: EditorCompleteBarView? = null

    //Brush operations (undo and redo)
    var brushCompleteBar: BrushEditorCompleteBarView? = null

    //data of the editor component
    var componentData: EditorBaseComponentData? = null

    /**
     * Overlay shown over the root view while the config loads or before an ad is shown; see
     * setLoading.
     */
    private val topLoading by lazy { OverlayHolder() }

    //undo operation
    val undoUrlStack = Stack<String>()

    //redo operation
    val redoUrlStack = Stack<String>()

    //the canUndo or can't undo
    var canUndo: Boolean = false

    //the canRedo or can't redo
    var canRedo: Boolean = false

    //AD
    private val adStrategy by lazy { AdWithRewardTipStrategy() }

    /**
     * The activity's view is inflated from SelectorItemBinding. leftFrame, rightFrame, bottomFrame
     * and contentLayout host the views built at runtime.
     */
    override fun getBindingInflater(): (LayoutInflater) -> SelectorItemBinding {
        return SelectorItemBinding::inflate
    }

    override fun isStatusBarEnabled() = false

    override fun isBackEnabled() = false

    override fun isGestureEnabled(): Boolean = false

    /**
     * Get the current selected option (click callback)
     * Determine the payment type:
     * 1. Open webview to pay
     * 2. Watch an ad, then produce
     * 3. Otherwise produce directly
     */
    override fun onValueChanged(index: Int) {
        val context = this
        editorComponent?.scrollToPosition(index)
        // The cast only holds when the config had editorType 1, since only that branch of
        // addEditorComponent creates EditorOptionListComponentData.
        val selectItem = (componentData as EditorOptionListComponentData).getSelected(index)

        //Check the current button and not start again
        if (selectItem == selectedOption) {
            // Returning here means clicking the current option again does not start a second
            // production.
            return
        }
        // The option is stored before any pay or ad check, so it stays selected even when the code
        // below returns early to open the pay page.
        selectedOption = selectItem
        selectItem?.apply {
            // Any earlier result bar is hidden before the new option is handled; onEvent shows it
            // again on success.
            editorCompleteBar?.visibility = View.GONE
            when (payType) {
                //Member video
                1 -> {

                    // Only when vipStatus is not 2 and the channel is not filtered does the user
                    // go to the pay page; otherwise production starts at once.
                    if (AccountManager.instance.vipStatus != 2) {
                        if (!isChannelFiltered()) {
                            val templateName = selectedOption?.name ?: ""
                            PayWebViewLauncher.openPayWebView(
                                context,
                                editorScene.name,
                                templateName,
                                4
                            )
                            // Production is not started here; the pay page runs on its own path.
                            return
                        }
                    }

                    startProduce(selectItem)
                }
                //Watch the ad and make the video
                2 -> {
                    // Wrapped in a lambda so VFXAdListener can run the production once the ad flow
                    // calls it back.
                    val produce = { startProduce(selectItem) }

                    if (AccountManager.instance.vipStatus != 2) {
                        if (!isChannelFiltered()) {

                            // The loading overlay covers the screen while the ad loads; it is not
                            // hidden anywhere in this class after this call.
                            setLoading(true)

                            adStrategy.showAdWithCallback(
                                "vfx_edit", this@VFXEditorActivity,
                                VFXAdListener(this@VFXEditorActivity, produce), null
                            )
                            return
                        }
                    }

                    produce()
                }
                else -> {
                    startProduce(selectItem)
                }
            }
        }
    }

    /**
     * True when the remote filter config (or, without one, the fixed channel) disables payment and ads
     */
    private fun isChannelFiltered(): Boolean {
        val channel = ChannelHelper.getChannel()
        val filterResponse = CdnConfig.filterConfig
        if (filterResponse != null) {
            // Only the first filter entry with type 1 counts. If the remote config has none,
            // nothing is filtered, and the fixed channel below is not checked.
            val filter = filterResponse.filterDatas.firstOrNull { it.type == 1 } ?: return false
            // Both conditions must hold: the installed version code is strictly greater than the
            // filter's, and the channel is in the filter's list. For example, with filter
            // versionCode 120, an installed version 120 is not filtered, while 121 on a listed
            // channel is.
            return AppInfo.getVersionCode(BaseApplication.context) > filter.versionCode &&
                filter.cn.contains(channel)
        }
        // Fallback used only when no remote filter config has been loaded.
        return channel == "800026"
    }

    /**
     * Production result: shows the produced image on success, an error dialog on failure
     * */
    override fun onEvent(
        transform: Boolean,
        imagePath: String,
        what: Int,
        extra: Int,
        errorMsg: String,
        data: Any?
    ) {
        // Every result, success or failure, first clears the component's loading state that
        // startProduce turned on.
        editorComponent?.hideLoading()

        if (transform) {
            data?.apply {
                // The payload is the EditorOptionBean that startProduce passed to setPayload, so
                // this cast matches that call.
                val option = data as EditorOptionBean

                if (editorScene.isBrush) {

                    // In brush scenes the produced image is copied into the brush temp folder
                    // under its own file name. DownloadResultListener receives the saved copy.
                    brushCompleteBar?.setImageUrl(imagePath)

                    val path = "${AppPaths.getCacheDir()}/vfxbrushtemp"
                    if (!TextUtils.isEmpty(path)) {
                        val file = File(path)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                    }

                    val savePath = "$path/${imagePath.fileNameOf()}"

                    val downloader = ResourceDownloader()
                    downloader.download(
                        BaseApplication.context, imagePath, savePath,
                        DownloadResultListener(this@VFXEditorActivity)
                    )
                } else {
                    // Non-brush scenes show the original and the produced image together in the
                    // SliderContent.
                    editorContent?.setImages(editorScene.originalImage, imagePath)

                    //Show finished bar
                    editorCompleteBar?.visibility = View.VISIBLE
                    editorCompleteBar?.bindData(imagePath, option, editorScene.name) {
                        isProducing = false
                    }
                    isProducing = true
                }
                AnalyticsUtils.reportMainpageClick(
                    307,
                    editorScene.name,
                    option.name,
                    option.payType
                )
            }
        } else {
            //Production failed, restore the brush canvas
            if (editorScene.isBrush) {
                (editorContent as EditorContent).editor?.restore()
                // Brush editing is turned back on so the user can change the mask and try again.
                setBrushEditEnabled(true)
            }

            // The error code in extra picks the dialog text. Codes other than the two listed show
            // a generic dialog with the code put into the message.
            when (extra) {
                4543006 -> {
                    editorHelper.showErrorDialog(
                        getString(2131689947),
                        getString(2131689948)
                    )
                }
                4543004 -> {
                    editorHelper.showErrorDialog(
                        getString(R.string.submit_error_dialog_title),
                        getString(R.string.submit_error_dialog_content)
                    )
                }
                else -> {
                    //other errors
                    editorHelper.showErrorDialog(
                        getString(2131689609),
                        getString(2131689608, extra)
                    )
                }
            }

            AnalyticsUtils.reportMainpageClick(
                304,
                editorScene.name,
                extra = extra.toString(),
                message = errorMsg
            )
        }
    }

    override fun onFinished() {
    }

    /**
     * Production progress
     * */
    override fun onCode(code: Int) {
        // Progress values go straight to the editor component's progress display.
        editorComponent?.setProgress(code)
    }

    /**
     * Producer is attached: refresh the option list and, once the component is laid out,
     * produce the selected option for non-brush scenes
     */
    override fun onResult(obj: Any?) {
        // Visible option rows are redrawn now that production is possible.
        if (editorComponent is EditorOptionListView) {
            (editorComponent as EditorOptionListView).refreshVisibleItems()
        }

        editorComponent?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so it runs once, on the first layout change after
                // the producer attaches.
                v.removeOnLayoutChangeListener(this)
                // Reads the field when the layout happens, not when the listener was added, so an
                // option chosen in between is used.
                val selectedOption = selectedOption

                if (selectedOption != null) {
                    // Brush scenes never produce by themselves here; they wait until the user has
                    // edited and the undo stack drives startProduce.
                    if (!editorScene.isBrush) {
                        startProduce(selectedOption)
                    }
                }
            }
        })
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) topLoading.show(viewBinding.root as ViewGroup) else topLoading.hide()
    }

    fun setBrushEditEnabled(isEnabled: Boolean) {
        (editorContent as EditorContent).apply {
            // State 1 enables painting and 0 disables it. The same value goes to setColor, and the
            // type 4 slider callback later restores it.
            state = if (isEnabled) 1 else 0
            editor?.setColor(state)
        }
        brushCompleteBar?.apply { setIsBtnClickable(isEnabled) }
    }


    /**
     * Clear the brush temp folder
     */
    fun clearBrushTempDir() {
        val path = "${AppPaths.getCacheDir()}/vfxbrushtemp"

        // The folder is created and then deleted with its contents, so the cache path is left
        // without the brush temp folder.
        FileUtils.createDirectory(path)

        if (!TextUtils.isEmpty(path)) {
            val file = File(path)
            FileUtils.deleteFileOrDir(file)
        }
    }

    /**
     * Add local url to undo stack - add images to undo stack after each successful brush production
     */
    fun pushUndoUrl(url: String) {
        // The new image becomes the top of the undo stack, which the next brush production uses as
        // input.
        undoUrlStack.push(url)
        // A new result starts a new branch, so earlier redo entries are dropped and redo is
        // disabled.
        redoUrlStack.clear()
        // The bottom entry is the original image pushed in onCreate and cannot be undone. With
        // only the original, size 1 gives canUndo false; after one result, size 2 gives true.
        canUndo = undoUrlStack.size > 1
        canRedo = false
        brushCompleteBar?.updateIconTint(canUndo, canRedo)
    }

    /**
     * Builds the editor component from the loaded config and adds it to the layout
     */
    private fun addEditorComponent(componentBean: EditorComponentBean) {
        when (componentBean.editorType) {
            1 -> {
                // Only type 1 builds EditorOptionListComponentData, which the cast in
                // onValueChanged relies on.
                val data = EditorOptionListComponentData(componentBean, this)
                editorComponent = createComponent<EditorOptionListView>(data)
                componentData = data
            }
            2 -> {
                // Types 2 and 3 both use the plain EditorBaseComponentData; only the view class
                // differs.
                val data = EditorBaseComponentData(componentBean)
                editorComponent = createComponent<EditorProgressBarView>(data)
                componentData = data
            }
            3 -> {
                val data = EditorBaseComponentData(componentBean)
                editorComponent = createComponent<EditorToggleView>(data)
                componentData = data
            }
            4 -> {
                //slider position of the default brush size
                val defaultProgress =
                    ((SLIDER_DEFAULT_PX - SLIDER_MIN_PX) / (SLIDER_MAX_PX - SLIDER_MIN_PX) * 100f).toInt()
                val data = EditorSliderComponentData(
                    componentBean, 2131165298, defaultProgress,
                    { progress: Int ->
                        val size = (SLIDER_MAX_PX - SLIDER_MIN_PX) * progress / 100f + SLIDER_MIN_PX
                        (editorContent as EditorContent).editor?.setScale(size)
                    },
                    {
                        (editorContent as EditorContent).editor?.setColor(2)
                    },
                    {
                        val content = editorContent as EditorContent
                        content.editor?.setColor(content.state)
                    }
                )
                val options = componentBean.options
                if (options.size > 0) {
                    // For the slider, the first configured option is picked at once; an empty list
                    // leaves selectedOption unchanged.
                    selectedOption = options[0]
                    brushCompleteBar?.setSelected(options[0])
                }
                editorComponent = createComponent<EditorSliderView>(data)
                componentData = data
            }
        }

        // The component is added only if a factory built one; unknown editorType values leave the
        // left frame empty.
        editorComponent?.let { viewBinding.leftFrame.addView(it) }
    }

    private inline fun <reified T : EditorBaseComponent> createComponent(
        data: EditorBaseComponentData
    ): EditorBaseComponent? {
        // The reified type chooses the factory. Any type other than the four listed throws
        // IllegalArgumentException.
        val factory: PlayerCallback = when (T::class) {
            EditorOptionListView::class -> OptionListFactory()
            EditorProgressBarView::class -> ProgressBarFactory()
            EditorToggleView::class -> ToggleFactory()
            EditorSliderView::class -> SliderFactory()
            else -> throw IllegalArgumentException()
        }
        return factory.createComponentView(this, data)
    }

    /**
     * Starts producing the given option
     */
    fun startProduce(option: EditorOptionBean, iid: String = "") {
        // Brush scenes produce from the newest undo entry. Other scenes always produce from the
        // scene's original image.
        if (editorScene.isBrush) {
            // undo stack is empty, nothing to produce from
            if (undoUrlStack.isEmpty()) {
                // Nothing is bound or started, and no analytics are sent, when there is no image
                // to produce from.
                return
            }
            producer?.apply {
                Producer.Builder(this@VFXEditorActivity).apply {
                    setCacheSize(option.id)
                    // Brush productions use a cache count of 5 and the iid argument. The non-brush
                    // branch uses 1 and the option's own iid.
                    setCacheCount(5)
                    setPath(undoUrlStack.peek())
                    setTaskType(option.taskType)
                    setIid(iid)
                    setType(1)
                    setPayload(option)
                }.also {
                    bind(it)
                }
            }
        } else {
            producer?.apply {
                Producer.Builder(this@VFXEditorActivity).apply {
                    setCacheSize(option.id)
                    setCacheCount(1)

                    setPath(editorScene.originalImage)
                    setTaskType(option.taskType)
                    setIid(option.iid)
                    setType(1)
                    setPayload(option)
                }.also {
                    bind(it)
                }
            }
        }

        // Loading is shown before start; if producer is still null, start is skipped but the
        // loading state stays on.
        lifecycleScope.launch {
            editorComponent?.showLoading()
            producer?.start()
        }

        AnalyticsUtils.reportMainpageClick(
            306,
            editorScene.name,
            option.name,
            option.payType
        )
    }

    /**
     * Exit the editor, asking for confirmation while a produced result is shown.
     */
    fun tryOut(isClosed: Boolean = false) {
        // While a result is shown, leaving (and the optional return to MainActivity) waits until
        // the leave dialog confirms.
        if (isProducing) {
            editorHelper.showLeaveDialog(
                leaveListener = {
                    if (isClosed) {
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and
                        // closes the activities above it.
                        val intent = Intent(this, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                        startActivity(intent)
                    }

                    finish()
                })
        } else {
            if (isClosed) {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(intent)
            }

            finish()
        }
    }

    override fun onBackPressed() {
        tryOut()
    }

    /**
     * Initialize ui interface and data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the intent has no scene bean, because the cast is not null-safe.
        editorScene = intent.getSerializableExtra("ws_editor_scene_bean") as VFXEditorSceneBean
        AccountManager.instance.addCallback(this)

        lifecycleScope.launch {
            //Load the configuration, then build the ui and the producer
            setLoading(true)
            // Config loading runs under the loading overlay; the UI below is built only after it
            // returns.
            viewModel.loadComponent(editorScene.vfxType)
            setLoading(false)

            viewBinding.run {
                titleText.text = editorScene.name

                imageView.setOnClickListener(
                    ViewClickDispatcher(
                        this@VFXEditorActivity,
                        11
                    )
                )
            }

            // The observer builds the editor component each time the live data delivers a
            // component bean.
            viewModel.componentLiveData.observe(
                this@VFXEditorActivity,
                CallbackObserver({ componentBean ->
                    addEditorComponent(componentBean as EditorComponentBean)
                },
                    1)
            )

            if (editorScene.isBrush) {
                val content = EditorContent(this@VFXEditorActivity)
                viewBinding.rightFrame.addView(content.editorWindow)
                content.setImages(editorScene.originalImage)
                editorContent = content

                // The brush canvas gets an EditorImplement whose delegate is MaskBitmapListener,
                // and its starting state matches mode 1 and the default brush size.
                val callback = MaskBitmapListener(this@VFXEditorActivity)
                val editorHolder =
                    StickerCallback.EditorHolder(content.context, content.editorWindow)
                val implement = EditorImplement(editorHolder)
                content.editor = implement
                implement.setDelegate(callback)

                val size = SLIDER_DEFAULT_PX
                val color = resources.getColor(2131034870)
                content.state = 1
                content.editor?.setColor(1)
                content.editor?.setScale(size)
                content.editor?.setOpacity(50)
                content.editor?.setLayer(color)

                brushCompleteBar = BrushEditorCompleteBarView(this@VFXEditorActivity)
                viewBinding.contentLayout.visibility = View.VISIBLE
                viewBinding.contentLayout.addView(brushCompleteBar)
                brushCompleteBar?.bindData(
                    editorScene.originalImage,
                    editorScene.name,
                    EditorUndoRedoListener(this@VFXEditorActivity)
                )

                // The original image is the bottom of the undo stack, which pushUndoUrl never
                // counts as undoable.
                pushUndoUrl(editorScene.originalImage)
            } else {
                val content = SliderContent(this@VFXEditorActivity)
                viewBinding.rightFrame.addView(content.imageLayout)
                content.setImages(editorScene.originalImage)
                editorContent = content

                editorCompleteBar = EditorCompleteBarView(this@VFXEditorActivity)
                viewBinding.bottomFrame.addView(editorCompleteBar)
                // Hidden until onEvent shows a produced result.
                editorCompleteBar?.visibility = View.GONE
            }

            // producer without cache, working on the original image
            producer = Producer.Builder(this@VFXEditorActivity).apply {
                setPath(editorScene.originalImage)
                setType(1)
                setEnableCache(false)
            }.build()
            // Attaching registers this activity for the producer's callbacks.
            producer?.attach(this@VFXEditorActivity)
        }

        // Any brush temp files left from an earlier session are removed at start-up.
        clearBrushTempDir()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Production ends before the content and component are reset, so no result should arrive
        // on torn-down views.
        producer?.end()
        editorContent?.reset()
        editorComponent?.hideLoading()

        requireNotNull(viewModel)
        //account
        AccountManager.instance.removeCallback(this)

        // Temp brush results are removed when the editor closes, as they were at creation.
        clearBrushTempDir()
    }

}
