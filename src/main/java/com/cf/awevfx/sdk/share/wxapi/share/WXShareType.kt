/*
 * The share kinds; WXApi.share maps each one to its task class.
 */
package com.cf.awevfx.sdk.share.wxapi.share

enum class WXShareType {
    TEXT, IMAGE, MUSIC, VIDEO, WEB_PAGE, FILE
}
