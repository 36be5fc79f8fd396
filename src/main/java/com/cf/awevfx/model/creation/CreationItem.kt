/*
 * Maps one creation template from JSON through the Gson SerializedName keys, adds two client-only
 * fields for display, and reads its ptype as boolean flags. Every constructor parameter has a
 * default, so Kotlin also emits a no-argument constructor, and keys missing from the JSON keep
 * these defaults. It passes 0 to BaseCreationData, where CreationFooterData passes 3.
 */
package com.cf.awevfx.model.creation

import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory
import com.cf.awevfx.model.constant.PayType
import com.google.gson.annotations.SerializedName

/**
 * category and scaleWH have no SerializedName and are vars, so they can be set after parsing. The
 * pay flags cover four of the five PayType values, so a ptype of 3 (SHARE), or an unknown int such
 * as 7, makes all four false.
 */
data class CreationItem(

        /**
         * 模板id
         */
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("title")
        val title: String = "",

        /**
         * 预览图
         */
        @SerializedName("preview_img_url")
        val previewImgUrl: String = "",

        /**
         * 预览图的宽-px
         */
        @SerializedName("preview_img_width")
        val previewImgWidth: Int = 0,

        /**
         * 预览图的高-px
         */
        @SerializedName("preview_img_height")
        val previewImgHeight: Int = 0,

        /**
         * 合成视频链接
         */
        @SerializedName("foreground_resource_url")
        val foregroundResourceUrl: String = "",

        /**
         * foreground_resource_url 0:视频 1:gif 2:mp4
         */
        @SerializedName("foreground_resource_type")
        val foregroundResourceType: Int = 0,

        /**
         * 去除人像的视频
         */
        @SerializedName("background_resource_url")
        val backgroundResourceUrl: String = "",

        /**
         * background_resource_url 0:视频 1:gif 2:mp4
         */
        @SerializedName("background_resource_type")
        val backgroundResourceType: Int = 0,


        /**
         * 付费类型
         * 0（免费）、1（VIP）、2（广告权益）、3（分享）、4（后付费）
         */
        @PayType
        @SerializedName("ptype")
        val ptype: Int = PayType.FREE,

        /**
         * 客户端要求的版本号
         */
        @SerializedName("client_ver")
        val clientVer: Int = 0,

        /**
         * 所属分类 仅仅用于ui层展示
         */
        var category: BaseItemCategory = BaseItemCategory(),

        /**
         * 宽高比 仅仅用于ui层展示
         */
        var scaleWH: Float = 0f
) : BaseCreationData(0) {

    // 广告权益
    val isPayAD: Boolean
        get() = ptype == PayType.AD

    // VIP
    val isPayVIP: Boolean
        get() = ptype == PayType.VIP

    // 后付费
    val isPayWithAfterPay: Boolean
        get() = ptype == PayType.AFTER_PAY

    // 免费
    val isPayWithFree: Boolean
        get() = ptype == PayType.FREE

}
