/*
 * Gson model for one guide entry; resType turns the raw guideResType code into an enum, and txtPng
 * picks the title image source.
 */
package com.cf.awevfx.model.userguide

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserGuideData(
    @SerializedName("id") val id: Int,  // 引导ID
    @SerializedName("guideResType") val guideResType: Int,  // 引导资源类型：1-图片，2-视频
    @SerializedName("url") val url: String = "",  // 资源路径
    val cover: Any? = null,
    @SerializedName("titleUrl") val titleUrl: String? = null,  // 标题资源路径，网络
    @SerializedName("isRemote") val isRemote: Boolean = false,  // 资源路径是否远程链接地址
    @SerializedName("text") val txt: String = "",  // 文字描述
    @SerializedName("version") val version: Int,
) {

    /**
     * Fixed at -1 for every instance; as a body property it is left out of equals, hashCode,
     * toString and copy.
     */
    val res: Int = -1

    /**
     * Recomputed on each read: guideResType 2 gives VIDEO, 5 gives UNKNOWN.
     */
    val resType: UserGuideResType
        get() = UserGuideResType.valueOf(guideResType)

    val txtPng: Any?
        get() {
            // A non-empty titleUrl wins; a null or empty one falls through to the url lookup,
            // where an unlisted url yields null.
            if (!titleUrl.isNullOrEmpty()) {
                return titleUrl
            }
            // built-in guide videos map to bundled drawable resource ids
            return when (url) {
                "guide/start_guide_age.mp4" -> 2131165867
                "guide/start_guide_bg.mp4" -> 2131165868
                "guide/start_guide_cartoon.mp4" -> 2131165869
                "guide/start_guide_fix.mp4" -> 2131165870
                "guide/start_guide_hair.mp4" -> 2131165871
                "guide/start_guide_transform.mp4" -> 2131165872
                else -> null
            }
        }

}
