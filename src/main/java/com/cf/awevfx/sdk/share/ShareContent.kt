package com.cf.awevfx.sdk.share

/**
 * What is being shared, for the share sheet's report (event 312): the content's id, its name and
 * its category (pay type).
 */
data class ShareContent(val id: String, val name: String, val category: Int)
