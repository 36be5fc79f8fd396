package com.ixlador.framework.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 请求通用模型
 */
@Keep
open class BaseRequest(@SerializedName("common") val common: RequestCommon = RequestCommon())
