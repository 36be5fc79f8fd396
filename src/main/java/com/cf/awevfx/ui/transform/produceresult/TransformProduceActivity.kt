/*
 * Runs one face-swap job for a single input image and shows a waiting video while it works.
 * onCreate reads the job settings from the launching intent into produceResultBean, builds a
 * Producer, registers this activity as its callback and starts it in a coroutine. The producer
 * reports back through onCode, which animates progress toward each reported value, and onEvent,
 * which either opens TransformResultActivity with the result and reports the elapsed time, or
 * shows an error dialog that closes the page. Back and taps on the cover image both ask for
 * confirmation before cancelling. onDestroy ends the producer and stops any running progress
 * animation.
 */
package com.cf.awevfx.ui.transform.produceresult

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.dialog.SingleBtnDialog
import com.ixlador.framework.dialog.SingleBtnDialogBean
import com.cf.aweproducer.BaseProducer
import com.cf.aweproducer.Producer
import com.cf.aweproducer.ProducerCallback
import com.cf.awevfx.R
import app.binding.VideoPlayerBinding
import com.cf.awevfx.ui.dialogs.TransformDoubleConfirmDialog
import com.cf.awevfx.widget.VideoViewData
import com.cf.ixlador.datareport.CFDataReporterSDK
import kotlinx.coroutines.launch
import app.talrevia.stats.AnalyticsUtils
import app.json2.DataReportParams

class TransformProduceActivity : BaseActivity<VideoPlayerBinding>(), ProducerCallback {

    //做动画的valueAnimator
    private var valueAnimator: ValueAnimator? = null
    /**
     * Set just before the producer starts; onEvent subtracts it to get whole seconds taken, so
     * 12,900 ms elapsed reports 12.
     */
    private var startTime = 0L

    /**
     * Assigned in onCreate before the producer starts, so every callback can read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var produceResultBean: TransformProduceResultBean

    data class TransformProduceResultBean(
        val imagePath: String,
        val md5: String,
        val transformSetType: Int,
        val transformGetType: Int,
        val cid: Int,
        val itemId: Int,
        val payType: Int,
        val scaleWH: Float,
    ) {
        /**
         * Uses the same defaults onCreate falls back to when an int or float extra is absent.
         */
        constructor() : this(
            "",
            "",
            -1,
            -1,
            -10000,
            -10000,
            0,
            0f
        )

        /**
         * True only for set type 1 with get type 0. It selects output type 1 over 2, cache count 3
         * over 2, and the image task type.
         */
        fun isImageSwap(): Boolean {
            return transformSetType == 1 && transformGetType == 0
        }
    }

    private var producer: Producer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes onCreate throw NullPointerException if either string extra is missing.
        val imagePath = intent.getStringExtra("ws_image_path")!!
        val md5 = intent.getStringExtra("ws_md5")!!
        val transformSetType = intent.getIntExtra("ws_transform_set_type", -1)
        val transformGetType = intent.getIntExtra("ws_transform_get_type", -1)
        val cid = intent.getIntExtra("ws_cid", -10000)
        val itemId = intent.getIntExtra("ws_item_id", -10000)
        val payType = intent.getIntExtra("ws_pay_type", 0)
        val scClaleWH = intent.getFloatExtra("ws_scaleWH", 0f)
        produceResultBean = TransformProduceResultBean(
            imagePath,
            md5,
            transformSetType,
            transformGetType,
            cid,
            itemId,
            payType,
            scClaleWH
        )
        viewBinding.videoView.setData(
            VideoViewData(
                null,
                "http://media.example/video_wait/face_change.mp4",
                40
            )
        )
        viewBinding.coverImage.setOnClickListener {
            showCancelDialog()
        }
        val outputType = if (produceResultBean.isImageSwap()) {
            1
        } else {
            2
        }

        // Set type 0 with get type 0 gives the video task and an image swap gives the image task.
        // Any other pair, such as set 1 with get 1, passes an empty task type to the builder.
        val taskType = when {
            produceResultBean.transformSetType == 0
                    && produceResultBean.transformGetType == 0 -> {
                "inner_video_face_swap"
            }

            produceResultBean.isImageSwap() -> {
                "inner_image_face_swap"
            }

            else -> {
                ""
            }
        }
        producer = Producer.Builder(this)
            .setPath(produceResultBean.imagePath)
            .setTaskType(taskType)
            .setIid(produceResultBean.md5)
            .setType(outputType)
            .setCacheCount(if (produceResultBean.isImageSwap()) 3 else 2)
            .setEnableCache(true)
            .build()
        (producer as BaseProducer?)?.attach(this)
        startTime = System.currentTimeMillis()
        // The job runs in lifecycleScope, which is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            producer?.start()
        }
        //上报生成进入页面事件id
        AnalyticsUtils.reportEvent(
            403,
            produceResultBean.cid.toString(),
            produceResultBean.itemId.toString(),
            produceResultBean.payType,
            produceResultBean.transformSetType
        )
    }

    override fun getBindingInflater(): (LayoutInflater) -> VideoPlayerBinding =
        VideoPlayerBinding::inflate

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun onEvent(
        isSuccess: Boolean,
        imagePath: String,
        count: Int,
        errorCode: Int,
        errorMsg: String,
        data: Any?
    ) {
        // Success builds a result bean and copies its fields into the next intent under the keys
        // TransformResultActivity reads. The result URL comes from the bean, not directly from
        // imagePath.
        if (isSuccess) {
            val resultBean = TransformResultActivity.TransformResultBean(
                imagePath,
                produceResultBean.cid,
                produceResultBean.itemId,
                produceResultBean.payType,
                produceResultBean.transformSetType,
                produceResultBean.transformGetType,
                produceResultBean.scaleWH,
            )
            val nextIntent =
                Intent(this@TransformProduceActivity, TransformResultActivity::class.java).apply {
                    putExtra("result_url", resultBean.resultUrl)
                    putExtra("ws_cid", resultBean.cid)
                    putExtra("ws_item_id", resultBean.itemId)
                    putExtra(
                        "ptype",
                        resultBean.payType
                    )
                    putExtra(
                        "ws_transform_set_type",
                        resultBean.transformSetType
                    )
                    putExtra(
                        "ws_transform_get_type",
                        resultBean.transformGetType
                    )
                    putExtra(
                        "ws_scaleWH",
                        resultBean.scaleWH
                    )
                }
            startActivity(nextIntent)
            // Integer division drops the fraction before the conversion to Int.
            val costTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            val params = DataReportParams()
            // Each put has its own try block, so a failure in one does not skip the other or the
            // report.
            try {
                params.putInt("cost_time", costTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                params.putString("optionname", produceResultBean.itemId.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CFDataReporterSDK.get().reportEvent(
                "talrevia_make_cost_time",
                params
            )
            // Finishing after startActivity takes this page off the back stack. The return keeps
            // the failure branch from running.
            finish()
            return
        }
        // 4543006 and 4543004 each get their own message. Any other code shows a generic tip that
        // includes the code. Every dialog finishes the activity when closed, and the failure
        // report below is sent right after the dialog is shown, not after it closes.
        when (errorCode) {
            4543006 -> {
                showErrorDialog(
                    getString(R.string.processing_failed),
                    getString(R.string.gif_upload_failed)
                ) {
                    finish()
                }
            }

            4543004 -> {
                showErrorDialog(
                    getString(R.string.processing_failed),
                    getString(R.string.gif_not_support)
                ) {
                    finish()
                }
            }

            else -> {
                showErrorDialog(
                    getString(R.string.error_code_toast),
                    getString(R.string.error_code_tip, errorCode)
                ) {
                    finish()
                }
            }
        }
        AnalyticsUtils.reportCommonEvent(
            produceResultBean.cid.toString(),
            produceResultBean.itemId.toString(),
            produceResultBean.payType,
            produceResultBean.transformSetType,
            errorCode.toString(),
            errorMsg
        )
    }

    override fun onCode(curCode: Int) {
        // Starts from the current progress, so successive codes move on from where the last
        // animation stood instead of from zero.
        val animator = ValueAnimator.ofInt(progress, curCode)
        animator.addUpdateListener(ProduceProgressListener(this, 0))
        // Set type 1 animates for 1 second. Every other type animates for 12 seconds.
        animator.duration = if (produceResultBean.transformSetType == 1) 1000L else 10 * 1200L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        // The reference is kept so onDestroy can cancel the animation if it is still running.
        valueAnimator = animator
    }

    /**
     * JvmName gives the setter the Java name setProduceProgress.
     */
    @set:JvmName("setProduceProgress") var progress = 0


    /**
     * Replaces the default back behaviour, so the page only closes through the confirmation
     * dialog.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        TransformDoubleConfirmDialog.showDoubleConfirmDialog(
            R.string.confirm_cancel_tools_work,
            this@TransformProduceActivity,
            { isConfirm ->
                if (isConfirm) {
                    // Finishing first still lets the report below run, since the lambda continues
                    // after finish returns.
                    finish()
                    //上报取消停止点击事件id
                    AnalyticsUtils.reportEvent(
                        405,
                        produceResultBean.cid.toString(),
                        produceResultBean.itemId.toString(),
                        produceResultBean.payType,
                        produceResultBean.transformSetType
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the producer's work when the page goes away, whether it closed by success, error
        // or cancel.
        producer?.end()
        valueAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    private val viewModel by lazy {
        ProduceResultPageViewModel()
    }

    private fun showErrorDialog(title: String, content: String, onClosed: (() -> Unit)?) {
        // No dialog appears while the activity is finishing, and in that case onClosed is never
        // invoked.
        if (isFinishing) return
        val dialog = SingleBtnDialog(this)
        dialog.setBean(
            SingleBtnDialogBean(
                title = title,
                centerText = content,
                btnText = getString(R.string.dialog_confirm),
                btnCommitClickCallback = { onClosed?.invoke() },
                btnCloseClickCallback = { onClosed?.invoke() }
            )
        )
        dialog.show()
    }

}
