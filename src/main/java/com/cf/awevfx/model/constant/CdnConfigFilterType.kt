/*
 * Two integer filter kinds, VipFilter 1 and VideoTransformFilter 2, kept as a source-only @IntDef
 * for lint checks.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(CdnConfigFilterType.VipFilter, CdnConfigFilterType.VideoTransformFilter)
@Retention(AnnotationRetention.SOURCE)
annotation class CdnConfigFilterType {
    companion object {

        const val VipFilter = 1

        const val VideoTransformFilter = 2

    }
}
