/*
 * Sets up screens whose layout comes from a subclass-supplied view binding. It can enable the
 * swipe-back gesture and paint the status bar white with dark icons. It disposes all RxJava
 * subscriptions when the activity is destroyed. Subclasses must call super.onCreate before
 * touching viewBinding, and they add their subscriptions to disposables.
 */
package com.ixlador.framework.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import statusbar.StatusBarManager

import com.ixlador.framework.R
import com.cf.awevfx.ui.creation.edit.CreationEditActivity

import io.reactivex.disposables.CompositeDisposable

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Activity基类
 */
abstract class BaseActivity<T : ViewBinding> : SwipeBackActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T

    /**
     * Usually the generated binding's inflate function, invoked once with the activity's
     * layoutInflater.
     */
    abstract fun getBindingInflater(): (LayoutInflater) -> T

    /**
     * Disposed in onDestroy; anything added after that is disposed immediately by
     * CompositeDisposable.
     */
    val disposables = CompositeDisposable()

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = getBindingInflater().invoke(layoutInflater)
        setContentView(viewBinding.root)

        // Read once here, so the override is consulted only at creation.
        swipeBackLayout.setEnableGesture(isGestureEnabled())
        if (isStatusBarEnabled()) {
            StatusBarManager.of(this).apply {
                setStatusBarDarkFont(true, 0.2f)
                // Status bar settings take effect only when commit runs below.
                barParams.statusBarColor = ContextCompat.getColor(activity, R.color.white)
                setNavigationBarDarkIcon(true, 0.2f)
                commit()
            }
        }
    }

    /**
     * 是否启用状态栏沉浸
     * @return Boolean
     */
    open fun isStatusBarEnabled(): Boolean = this !is CreationEditActivity

    /**
     * 是否启用返回键
     * @return Boolean
     */
    open fun isBackEnabled(): Boolean = this !is CreationEditActivity

    /**
     * 是否启用手势
     * @return Boolean
     */
    open fun isGestureEnabled(): Boolean = this !is CreationEditActivity

    @CallSuper
    public override fun onStart() {
        super.onStart()
    }

    @CallSuper
    public override fun onStop() {
        super.onStop()
    }

    @CallSuper
    public override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
