/*
 * Full-page holder for one transform item. bindData resets the cover and progress bars and loads
 * the preview images. It also builds a fresh TransformDetailController that wires the face chooser
 * and produce button. That controller is registered with AccountManager and unregistered on rebind
 * or release. While attached, the holder observes the view model's preview mode and shows its
 * controls only in normal mode; a tap toggles the mode.
 */
package com.cf.awevfx.ui.transform.detailList.viewHolder

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.ixlador.account.AccountManager
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.FadeOutListener
import com.ixlador.framework.widget.ClickRouter
import com.cf.awevfx.R
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.sdk.share.BackClickListener
import com.cf.awevfx.sdk.share.ShareClickListener2
import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView
import com.cf.awevfx.ui.transform.TransformOptionAdapter
import com.cf.awevfx.ui.transform.VideoTouchView
import com.cf.awevfx.ui.transform.detailList.PreviewUIMode
import com.cf.awevfx.ui.transform.detailList.TransformDetailListViewModel
import com.tencent.mmkv.MMKV
import app.binding.PlayerBinding
import app.image.GlideUtils
import app.json.JsonUtils
import app.store.MmkvStore
import java.io.File

class TransformItemViewHolder(
    private val hostActivity: AppCompatActivity,
    private var binding: PlayerBinding,
    private val detailListVM: TransformDetailListViewModel,
    private val listener: (position: Int, data: BaseTransformData, lastItem: View, currentItem: View) -> Unit
) : BaseTransformViewHolder(binding.root), VideoTouchView.OnTouchSlideListener {

    /**
     * Last bound item; onReset stops early unless it is a TransformItem.
     */
    private var data: BaseTransformData? = null
    /**
     * Replaced on every bind. The old controller is removed from AccountManager first, otherwise
     * it would keep receiving account callbacks.
     */
    var controller: TransformDetailController? = null

    /**
     * Created once per holder so the same instance can be removed on detach.
     */
    private val modeObserver: Observer<PreviewUIMode> = ModeObserver(this)

    init {
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun getPlayTextureView(): TransformDetailPlayTextureView? {
        return binding.textureView
    }

    override fun bindData(baseTransformData: BaseTransformData, position: Int) {
        this.data = baseTransformData
        // Binding anything other than a TransformItem throws ClassCastException here.
        val transform = baseTransformData as TransformItem
        controller?.let { AccountManager.getInstance().removeCallback(it) }
        controller = TransformDetailController(hostActivity, binding, detailListVM)
        //1虚化背景，2视频内容
        binding.touchView.onTouchSlideListener = this

        // Clears what a reused holder may show from its previous item: the cover is fully opaque,
        // the buffer bar is shown and the loading bar is hidden.
        binding.ivCoverRoot.visibility = View.VISIBLE
        binding.ivCoverRoot.alpha = 1f
        binding.bufferBar.visibility = View.VISIBLE
        binding.loadingBar.visibility = View.GONE

        updatePreviewMode(true)

        data?.let { data ->
            val transformItem = data as TransformItem
            val scaleType = ScaleState.FIT_CENTER
            GlideUtils.loadWithFadeCallback(transformItem.previewImgUrl, binding.coverImage, scaleType)
            // Image transforms also show the source image behind the cover; video items hide the
            // background view.
            if (transformItem.isImageTransform) {
                binding.backgroundImage.visibility = View.VISIBLE
                GlideUtils.loadWithFadeCallback(transformItem.imgUrl, binding.backgroundImage, scaleType)
            } else {
                binding.backgroundImage.visibility = View.GONE
            }
        }

        if (transform.isImageTransform) {
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = hostActivity.getString(R.string.image_to_gif_hint)
        }

        controller?.let {

            it.currentItem = transform

            // 支付状态初始刷新
            it.refreshPayState()

            //人脸列表区域
            val list = MmkvStore.getList("key_transform_detail_face_list") as MutableList<String>
            // Removes stored paths that no longer exist as regular files. Looping over the
            // original while removing from the copy avoids changing the list being iterated. For
            // example, [a, b] with b deleted becomes [a].
            val copy = ArrayList<String>()
            copy.addAll(list)
            list.forEach {
                val file = File(it)
                if (file.exists().not() || file.isFile.not()) copy.remove(it)
            }
            val jsonStr = JsonUtils.toJson(copy)
            if (jsonStr != null) {
                // Writes the pruned list back so later reads of the stored list hold only existing
                // files.
                MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).encode("key_transform_detail_face_list", jsonStr)
            }
            it.faceAdapter = TransformOptionAdapter(FaceSelectCallback(it), copy)
            it.binding.faceChooser.optionList.setAdapter(it.faceAdapter!!)
            it.binding.faceChooser.backButton.setOnClickListener(BackClickListener(it, 3))
            it.binding.faceChooser.optionList.viewBinding.addButton
                .setOnClickListener(ShareClickListener2(it, 6))
            it.binding.faceChooser.produceButton.setOnClickListener(ClickRouter(it, 7))

            // From now on this controller refreshes its pay controls on each account result.
            AccountManager.getInstance().addCallback(it)
        }
    }

    override fun onShow() {

    }

    override fun onHide() {
        binding.loadingBar.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        binding.loadingBar.visibility = View.VISIBLE
        binding.bufferBar.visibility = View.GONE
    }

    override fun onReset() {
        // Fades the cover from opaque to transparent over 500 ms.
        val renderContainerAnimation = ObjectAnimator.ofFloat(binding.ivCoverRoot, View.ALPHA, 1f, 0f)
        renderContainerAnimation.duration = 500
        renderContainerAnimation.addListener(FadeOutListener(binding.ivCoverRoot))
        renderContainerAnimation.start()

        val data = data as? TransformItem? ?: return
        binding.loadingBar.visibility = View.GONE
    }

    override fun onDestroy() {

    }

    override fun onRelease() {
        //暂停释放掉播放器
        binding.textureView.apply {
            // Swaps in a fresh texture view and detaches its surface listener. It then restores
            // the same cover and bar state as bindData.
            removeView(textureView)
            initTextureView()
            setSurfaceTextureListener(null)
        }
        binding.ivCoverRoot.visibility = View.VISIBLE
        binding.ivCoverRoot.alpha = 1f
        binding.bufferBar.visibility = View.VISIBLE
        binding.loadingBar.visibility = View.GONE
        //注销账户状态回调
        controller?.let {
            AccountManager.getInstance().removeCallback(it)
        }
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onItemChanged(itemData: BaseTransformData) {
    }


    override fun onClick() {
        // Any mode other than PREVIEW_NORMAL, including no value yet, switches back to normal.
        if (detailListVM.previewMode.value == PreviewUIMode.PREVIEW_NORMAL) {
            detailListVM.previewMode.value = PreviewUIMode.PREVIEW_FULLSCREEN
        } else {
            detailListVM.previewMode.value = PreviewUIMode.PREVIEW_NORMAL
        }
    }

    override fun setSlideEnabled(isEnabled: Boolean) {

    }

    override fun onSlideProgress(progress: Float) {

    }


    override fun onViewAttachedToWindow() {
        // Observing only while attached keeps detached holders from reacting to mode changes. The
        // face list and pay state are refreshed because they may have changed while the holder was
        // off screen.
        detailListVM.previewMode.observe(hostActivity, modeObserver)
        controller?.refreshFaceList()
        controller?.refreshPayState()
    }

    override fun onViewDetachedFromWindow() {
        detailListVM.previewMode.removeObserver(modeObserver)
    }

    //全屏/非全屏mode处理
    fun updatePreviewMode(data: Boolean) {
        // isFullscreen is true for PREVIEW_NORMAL, so the controls are visible in normal mode and
        // hidden in every other mode.
        val isFullscreen = (detailListVM.previewMode.value == PreviewUIMode.PREVIEW_NORMAL)
        val isCurrented = (adapterPosition == detailListVM.currentPosition.value)
        val visibility = if (isFullscreen) View.VISIBLE else View.GONE
        if (visibility != binding.controlsLayout.visibility) binding.controlsLayout.visibility = visibility
    }

}
