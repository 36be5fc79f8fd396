package com.cf.awevfx.sdk.share.wxapi.share

/**
 * Destination scene for a share, mapped to a request scene in WXApi.share.
 */
enum class WXShareTo {
    // 文件传输助手，好友
    Friend,
    // 朋友圈
    Moment,
    // 收藏
    Favorites
}
