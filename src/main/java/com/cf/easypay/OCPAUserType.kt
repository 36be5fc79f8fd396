package com.cf.easypay

/**
 * 激活类型：用户类型
 */
class OCPAUserType {
    companion object {
        /**
         * Values are compared against the user type returned by OCPAPlugin.
         */
        const val Unknown = 0  //未知
        const val Ad = 1 //广告用户
        const val Organic = 2    //自然量用户
    }
}
