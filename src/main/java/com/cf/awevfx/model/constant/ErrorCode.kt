/*
 * Collects result codes: 0 for success, a few small client values, and seven-digit server codes
 * grouped by prefix. The prefixes are 4901 for gateway codes, 4543 and 7543 for worker codes, and
 * 5904 for upload codes.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(ErrorCode.OK, ErrorCode.CUSTOM_FIRST, ErrorCode.ERROR_MALFORMED_PHONE, ErrorCode.ERROR_VERIFY_CODE_EXPIRED, ErrorCode.ERROR_VERIFY_CODE, ErrorCode.ERROR_WORK_DOING, ErrorCode.ERROR_LIMIT_MAX,
        ErrorCode.ERROR_FILE_SIZE_OR_DIMENSIONS, ErrorCode.ERROR_PICTURE_CONTENT_PROBLEM, ErrorCode.ERROR_SERVICE_PROVIDER_INTERNAL, ErrorCode.ERROR_PICTURE_SENSITIVE, ErrorCode.ERROR_SERVICE_CALLS_LIMIT, ErrorCode.ERROR_QPS_LIMIT, ErrorCode.ERROR_UNKNOWN_CONTENT)
@Retention(AnnotationRetention.SOURCE)
annotation class ErrorCode {

    /**
     * ERROR_PICTURE_SENSITIVE 4543006 and ERROR_SERVICE_CALLS_LIMIT 7543006 share their last four
     * digits, so code must match on the full value and never on a suffix.
     */
    companion object {

        /**
         * OK is 0, and every other constant here is nonzero.
         */
        const val OK = 0
        //用于限制业务码
        const val CUSTOM_FIRST = 600

        //-------gw服务的非0错误码----------//
        //手机号码格式错误 对应客户端的验证码校验失败(未获取)
        const val ERROR_MALFORMED_PHONE = 4901001
        //验证码已过期
        const val ERROR_VERIFY_CODE_EXPIRED = 4901002
        //验证码错误
        const val ERROR_VERIFY_CODE = 4901003



        //-------worker服务服务的非0错误码----------//
        //用户当前有处理中的任务 对应客户端的排队中
        const val ERROR_WORK_DOING = 4543001
        //用户当天　的任务数达到上限　对应客户端的"今日次数已用完"
        const val ERROR_LIMIT_MAX = 4543002
        //文件大小或者文件尺寸不符合要求 对应客户端的分辨格式错误
        const val ERROR_FILE_SIZE_OR_DIMENSIONS = 4543003
        //不是人脸图片 对应客户端图片未检测到人脸
        const val ERROR_PICTURE_CONTENT_PROBLEM = 4543004
        //服务提供商内部错误 对应客户端服务异常
        const val ERROR_SERVICE_PROVIDER_INTERNAL = 4543005
        //图片敏感
        const val ERROR_PICTURE_SENSITIVE = 4543006
        //服务调用量达到上限 对应客户端送写不能完成任务,请联系开发人员
        const val ERROR_SERVICE_CALLS_LIMIT = 7543006
        //QPS超限 对应客户端的任务繁忙，请稍后再试
        const val ERROR_QPS_LIMIT = 7543007

        /**
         * Unlike the server codes, this value is small and below CUSTOM_FIRST 600; every other
         * failure code here is in the millions.
         */
        const val ERROR_UNKNOWN_CONTENT = 8

        //文件大小超出限制
        const val UPLOAD_EXCEED_FILE_SIZE_LIMIT = 5904006
        //文件扩展名无效
        const val UPLOAD_INVALID_FILE_EXTENSION = 5904007
        //文件MD5无效
        const val UPLOAD_INVALID_FILE_MD5 = 5904008

        //-------------------------//
    }
}
