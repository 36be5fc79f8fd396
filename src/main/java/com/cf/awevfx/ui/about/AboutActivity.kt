/*
 * Shows the about screen from a NavigationBinding layout, which the base class gets through
 * NavigationBinding::inflate, and attaches the shared AboutClickListener to its navigation view.
 */
package com.cf.awevfx.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.binding.NavigationBinding
import com.ixlador.framework.base.BaseActivity

class AboutActivity : BaseActivity<NavigationBinding>() {

    private val viewModel: AboutViewModel by viewModels()

    override fun getBindingInflater(): (LayoutInflater) -> NavigationBinding {
        return NavigationBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 点击时发送测试事件
        viewBinding.navigation.setOnClickListener(AboutClickListener)
    }

}
