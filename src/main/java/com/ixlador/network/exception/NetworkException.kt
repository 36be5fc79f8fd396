/*
 * Runtime exception with an integer code, made only through create; toString prints both the code
 * and the message.
 */
package com.ixlador.network.exception

/**
 * 自定义异常
 */
class NetworkException private constructor(val code: Int, message: String) : RuntimeException(message)  {
    override fun toString(): String {
        return "exception code is $code msg is ${message}"
    }
    companion object{
       fun  create(code:Int,message:String):NetworkException{
            return NetworkException(code,message)
        }
    }
}
