/*
 * Int codes for the two shareable file kinds, image 0 and video 1, checked by lint only.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(value = [
    ShareFileType.IMAGE,
    ShareFileType.VIDEO
])
@Retention(AnnotationRetention.SOURCE)
annotation class ShareFileType {

    companion object {

        const val IMAGE = 0

        const val VIDEO = 1

    }
}
