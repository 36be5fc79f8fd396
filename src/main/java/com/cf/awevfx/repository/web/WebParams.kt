/*
 * Carries the options for opening a web page (address, title, source, feature flags and title bar
 * and status bar settings) between Android components as a Parcelable. writeToParcel stores the
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.cf.awevfx.repository.web

import android.os.Parcel
import android.os.Parcelable

/**
 * web webview 参数
 */
data class WebParams(
    val url: String?,
    val title: String?,
    val source: Int? = 0,
    val webFeature: Int? = 0,
    val isShowTitleBar: Boolean? = false,
    val statusBarColor: Int? = 0xffffff,
    val isStatusBarBlack: Boolean? = true
) : Parcelable {
    /**
     * Each readValue must match writeToParcel's order. The as? cast turns a stored null into null,
     * so nullable Int and Boolean fields keep their null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeValue(source)
        parcel.writeValue(webFeature)
        parcel.writeValue(isShowTitleBar)
        parcel.writeValue(statusBarColor)
        parcel.writeValue(isStatusBarBlack)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which naming the companion
     * object CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<WebParams> {
        override fun createFromParcel(parcel: Parcel): WebParams {
            return WebParams(parcel)
        }

        override fun newArray(size: Int): Array<WebParams?> {
            return arrayOfNulls(size)
        }
    }
}
