/*
 * Lists the method names used between web pages and the app's JavaScript interface, covering
 * navigation, user and device info, payment and reporting. JS_INTERFACE_NAMES gathers all nineteen
 * values into one list.
 */
package com.cf.awevfx.model.constant

class JSApiName {

    companion object {

        //关闭界面
        const val closePage = "closePage"

        /**
         * 返回到客户端
         * 如果是主界面这个不用写，如果不是则写
         */
        const val goBackToClient = "goBackToClient"

        /**
         * 数据上报
         */
        const val dataReport = "report"

        /**
         * onClickBack and getWeChatCode have no description here, but both appear in
         * JS_INTERFACE_NAMES.
         */
        const val onClickBack = "onClickBack"

        const val getWeChatCode = "getWeChatCode"

        //页面载入完毕
        const val pageLoadFinish = "pageLoadFinish"

        //获取客户端用户信息
        const val getUserInfo = "getUserInfo"

        //获取设备信息
        const val getDeviceInfo = "getDeviceInfo"

        //打开客户端内置浏览
        const val openWebView = "openWebView"

        //微信支付
        const val payWx = "payWx"

        //微信代扣
        const val payDeductWx = "payDeductWx"

        const val callbackDeviceInfo = "callbackDeviceInfo"

        //谷歌商店支付
        const val payInAppPurchase = "payInAppPurchase"

        const val callbackUserInfo = "callbackUserInfo"

        const val callbackInAppPurchase = "callbackInAppPurchase"

        const val callbackWxPay = "callbackWxPay"

        //登录
        const val navigate2Login = "navigate2Login"

        //签到界面
        const val navigate2CheckIn = "navigate2CheckIn"

        //意见反馈
        const val openFeedback = "openFeedback"


        /**
         * Holds every constant in this companion, in a different order. dataReport enters as its
         * value "report". A constant added above is absent from this list until it is appended
         * here too.
         */
        val JS_INTERFACE_NAMES = listOf(
            onClickBack,
            getUserInfo,
            getDeviceInfo,
            openWebView,
            payWx,
            payDeductWx,
            payInAppPurchase,
            callbackUserInfo,
            callbackWxPay,
            callbackInAppPurchase,
            callbackDeviceInfo,
            goBackToClient,
            closePage,
            navigate2Login,
            navigate2CheckIn,
            openFeedback,
            getWeChatCode,
            pageLoadFinish,
            dataReport
        )
    }

}
