/*
 * Runtime exception carrying an integer code, made only through create; toString prints both the
 * code and the message.
 */
package com.cf.aweditor.core

/**
 * 自定义异常
 */
class EditorException private constructor(
    val code: Int,
    message: String
) : RuntimeException(message) {
    companion object {
        fun create(code: Int, message: String): EditorException {
            return EditorException(code, message)
        }
    }

    override fun toString(): String {
        return "exception code is $code msg is $message"
    }
}
