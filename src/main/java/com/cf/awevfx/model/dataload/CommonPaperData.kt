/*
 * Serializable base for list entries whose contentType marks each one as an item, an ad, a header,
 * a footer or another ad layout.
 */
package com.cf.awevfx.model.dataload

import java.io.Serializable

open class CommonPaperData(
    // 0 item 1 广告 3 footer 4 横向广告
    var contentType: Int = DEFAULT_CONTENT_TYPE
): Serializable {
    companion object {
        const val DEFAULT_CONTENT_TYPE = 0
        const val AD_CONTENT_TYPE = 1
        const val HEADER_TYPE = 2
        const val FOOTER_TYPE = 3
        const val HORIZONTAL_AD_TYPE = 4
        const val SMALL_EXPRESS_AD_TYPE = 5
    }

    /**
     * Only three of the six constants count as ads: 1, 4 and 5. Default 0, header 2 and footer 3
     * do not.
     */
    fun isAdType() = contentType == AD_CONTENT_TYPE
            || contentType == HORIZONTAL_AD_TYPE
            || contentType == SMALL_EXPRESS_AD_TYPE
}
