/*
 * Reads the app version, the Android ID and the system HTTP user agent, each straight from the
 * platform on every call.
 */
package com.cf.ixlador.ocpa.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Device and app facts sent with OCPA reports.
 */
object DeviceUtils {
    fun getAppVersionName(context: Context): String = try {
        // A missing package and a null version name both give an empty string.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getUserAgent(): String? = System.getProperty("http.agent")
}
