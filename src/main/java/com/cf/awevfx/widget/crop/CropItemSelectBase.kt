package com.cf.awevfx.widget.crop

/**
 * 裁剪项选择 数据类
 *
 * @property name 选项名称
 * @property icon 选项图标资源ID
 */
data class CropItemSelectBase(val name: String, val icon: Int)
