package com.ixlador.framework.network

import androidx.annotation.Keep
import x5.c

/**
 * 请求通用模型
 */
@Keep
open class BaseRequest(@c("common") val common: RequestCommon = RequestCommon())
