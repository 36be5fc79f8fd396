/*
 * Declares the allowed report result codes as an Android IntDef annotation, so lint can flag any
 * Int used where a ReportState is expected that is not one of these constants. Zero means success
 * and every failure code is negative.
 */
package com.cf.easypay

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

// 上报returnCode
@IntDef(ReportState.STATE_SUCCESS,
        ReportState.STATE_NOT_AD_USER,
        ReportState.STATE_RESP_EMPTY,
        ReportState.STATE_JSON_PARSE_ERROR,
        ReportState.STATE_ANDROIDID_AND_IMEI_EMPTY,
        ReportState.STATE__REPEAT,
        ReportState.STATE_UNKNOWN_ERROR)
/**
 * SOURCE retention keeps the check at compile and lint time only; at runtime these values are
 * plain Ints.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.LOCAL_VARIABLE)
annotation class ReportState {
    companion object {
        const val STATE_SUCCESS = 0                          // 上报成功

        const val STATE_NOT_AD_USER = -5                     // 非广告用户
        const val STATE_RESP_EMPTY = -2                      // 返回数据为空
        const val STATE_JSON_PARSE_ERROR = -3                // 返回数据解析错误
        const val STATE_ANDROIDID_AND_IMEI_EMPTY = -1        // 设备Id，获取失败
        const val STATE_UNKNOWN_ERROR = -4                   // 未知错误
        const val STATE__REPEAT = -6                         // 重复上报
    }
}
