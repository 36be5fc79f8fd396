/*
 * Hosts the user guide screen. It inflates its binding through the base activity and places one
 * UserGuideFragment in the content frame, with status bar handling turned off.
 */
package com.cf.awevfx.ui.userguide

import android.os.Bundle
import android.view.LayoutInflater
import binding.ActivityUserguideBinding
import com.ixlador.framework.base.BaseActivity

class UserGuideActivity : BaseActivity<ActivityUserguideBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 如果是第一次创建，将 Fragment 添加到容器中
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the fragment by itself, so adding it
            // again would stack a duplicate.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(viewBinding.contentFrame.id, UserGuideFragment())
            transaction.commit()
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityUserguideBinding {
        return ActivityUserguideBinding::inflate
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
