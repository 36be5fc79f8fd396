/*
 * Identifies which of the dialog's three button slots an action fills.
 */
package com.ixlador.framework.dialog

enum class ActionType {

    /**
     * 对应弹框中的左边按钮(取消按钮)
     */
    NEGATIVE,

    /**
     * 对应弹框中的右边按钮(确定按钮)
     */
    POSITIVE,

    /**
     * 对应弹框中的中间按钮(可选按钮)
     */
    NEUTRAL
}
