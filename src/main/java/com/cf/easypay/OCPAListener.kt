/*
 * Callback through which the plugin hands out the resolved user type.
 */
package com.cf.easypay

interface OCPAListener {

    /**
     * 返回用户类型
     *
     * @param userType 用户类型
     */
    fun onOCPAUserType(userType: Int)
}
