/*
 * Selects which of two layouts DialogBuilder2.create() inflates.
 */
package com.ixlador.framework.dialog

enum class DlgStyle {

    /**
     * 普通的
     */
    NORMAL,

    /**
     * 短文本风格
     */
    TIPMODE
}
