/*
 * Forwards application lifecycle events to a lazily built LifecycleDispatcher. attachBaseContext
 * stores the static context, installs MultiDex, then notifies the dispatcher. onCreate reports
 * start, then runs each info provider in the main process, logging how long each took. Any other
 * process is reported to the dispatcher by name.
 */
package com.ixlador.framework.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log

import androidx.multidex.MultiDex

import app.init.LifecycleDispatcher

import util.ProcessUtils

open class BaseApplication : Application() {

    companion object {
        /**
         * Holds the base context from attachBaseContext; reading it before then throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    /**
     * Unsynchronized lazy init; it is first touched in attachBaseContext on the main thread.
     */
    val applicationProxy: LifecycleDispatcher by lazy(LazyThreadSafetyMode.NONE) {
        LifecycleDispatcher()
    }

    /**
     * 是否单进程模式，默认false
     * @return Boolean
     */
    open fun isSingleProcess(): Boolean = false

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
        MultiDex.install(this)
        applicationProxy.onAttachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        applicationProxy.onApplicationStart(this)
        // A process counts as main when its name equals the package name, unless isSingleProcess
        // forces the branch.
        if (isSingleProcess() || packageName == ProcessUtils.getCurrentProcessName(this)) {
            val mainStartTime = System.currentTimeMillis()
            applicationProxy.getInfoProviders().forEach {
                val itemStartTime = System.currentTimeMillis()
                // The provider's return value is only logged together with its duration.
                val res = it.invoke()
                val itemCostTime = System.currentTimeMillis() - itemStartTime
                Log.d("BaseApplication", "init main application: $res : $itemCostTime ms")
            }
            Log.w(
                "BaseApplication",
                "init main application finished ${System.currentTimeMillis() - mainStartTime} ms"
            )
        } else {
            applicationProxy.onBackgroundProcess(ProcessUtils.getCurrentProcessName(this))
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        applicationProxy.onApplicationTerminate(this)
    }
    
}
