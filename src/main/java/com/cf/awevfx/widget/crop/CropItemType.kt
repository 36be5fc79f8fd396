/*
 * Crop ratio choices keyed by the list position they match.
 */
package com.cf.awevfx.widget.crop

enum class CropItemType(val value: Int) {

    MAX(0),
    SCALE_1_1(1),
    SCALE_1_2(2),
    SCALE_4_3(3),
    SCALE_3_4(4),
    SCALE_16_9(5),
    SCALE_9_16(6)

}
