/*
 * Detail list screen that plays transform items through a TransformPlayer bound to the layout
 * binding. On creation it reads the launch state left in DetailListLauncher and copies the
 * adapter's initial list into the view model. It then sets up the RecyclerView through the player.
 * Pause and resume are forwarded to the player. The player is released on pause when the activity
 * is finishing, or otherwise in onDestroy, with playerReleased keeping these two paths from both
 * releasing it.
 */
package com.cf.awevfx.ui.transform.detailList

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.ixlador.framework.base.BaseActivity
import app.binding.RefreshListBinding
import com.cf.awevfx.R
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.sdk.ad.strategy.AdWithRewardTipStrategy
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import overlay.OverlayHolder

class TransformDetailListActivity : BaseActivity<RefreshListBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, TransformDetailListActivity::class.java)
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // required.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> RefreshListBinding =
        RefreshListBinding::inflate

    private lateinit var binding: RefreshListBinding
    var paused = false
    private var loadingOverlay: OverlayHolder = OverlayHolder()
    private var playerReleased = false
    val adShowStrategy by lazy { AdWithRewardTipStrategy() }

    val detailListVM by lazy {
        ViewModelProvider(this).get(TransformDetailListViewModel::class.java)
    }

    /**
     * Lazy, so it must first be touched after binding is assigned in onCreate; earlier access
     * would hit the uninitialized lateinit.
     */
    val transformPlayer by lazy { TransformPlayer(this, binding) }

    override fun onBackPressed() {
        transformPlayer.nonVideoHidden()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        detailListVM.run {
            loading.value = false
            // Launch parameters are handed over through DetailListLauncher
            val params = DetailListLauncher.params
            dataLoadAdapter = params?.dataLoadAdapter
            currentPosition.value = params?.position ?: 0
            val initList = dataLoadAdapter?.initList
            // Copies into a new list so the view model does not hold the cached adapter's list
            // instance. With no params the list is empty and the position is 0.
            val list = ArrayList<BaseTransformData>()
            initList?.let { list.addAll(initList) }
            transformList.value = list
        }

        binding.titleBar.setBackButton(
            ViewClickDispatcher(this, 8),
            R.color.white
        )
        transformPlayer.initRecyclerView()
    }

    override fun onPause() {
        super.onPause()
        transformPlayer.onPause()
        if (isFinishing) {
            // Release playback and drop the shared launch state once the screen is closing
            transformPlayer.onDestroy()
            playerReleased = true
            // Clearing the adapter and the launcher's static params drops references to the shared
            // cached data once this screen is finishing.
            detailListVM.dataLoadAdapter = null
            DetailListLauncher.params = null
        }
        paused = true
    }

    override fun onResume() {
        super.onResume()
        transformPlayer.onResume()
        paused = false
    }

    override fun onDestroy() {
        // Release playback when the screen goes away without having released it on pause
        if (!playerReleased) {
            transformPlayer.onDestroy()
            playerReleased = true
        }
        super.onDestroy()
    }

    fun setLoading(show: Boolean){
        if(show) {
            loadingOverlay.show(binding.rootView)
        }else{
            loadingOverlay.hide()
        }
    }
}
