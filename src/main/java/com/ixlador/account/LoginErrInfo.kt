/*
 * Holds a login error code and message, defaulting to zero and empty.
 */
package com.ixlador.account

data class LoginErrInfo(
    var errCode: Int=0,
    var errMsg:String = "",

)
