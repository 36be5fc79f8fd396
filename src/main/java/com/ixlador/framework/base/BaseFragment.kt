package com.ixlador.framework.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import io.reactivex.disposables.CompositeDisposable

/**
 * Fragment基类
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T
    val disposables = CompositeDisposable()

    lateinit var viewBinding: T
    lateinit var activity: Activity

    /** The activity this fragment is attached to; throws when detached. */
    val hostActivity: androidx.fragment.app.FragmentActivity get() = requireActivity()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = requireActivity()
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false so the fragment manager, not the inflater, attaches the root to container.
        viewBinding = getBindingInflater().invoke(inflater, container, false)
        return viewBinding.root
    }

    @CallSuper
    override fun onDestroyView() {
        // Cleared with the view rather than disposed: a disposed CompositeDisposable stays disposed,
        // so clearing keeps it usable for subscriptions added after the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }
}
