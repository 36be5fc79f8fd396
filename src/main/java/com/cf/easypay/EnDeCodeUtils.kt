/*
 * XORs a range of a byte array in place with a repeating key, so running it again with the same
 * key restores the original bytes.
 */
package com.cf.easypay

class EnDeCodeUtils {
    companion object {

        fun xorEncodeBytes(bytes: ByteArray, posBytes: Int, length: Int, encodekey: ByteArray) {
            var posBytes = posBytes
            val lengthBytes = posBytes + length
            val bytesLength = bytes.size
            var lengthHandle: Int
            // Clamps the end to the array size. For example, pos 8 and length 10 on a 12-byte
            // array stop at index 12.
            if (lengthBytes <= bytesLength) {
                lengthHandle = lengthBytes
            } else {
                lengthHandle = bytesLength
            }

            val lengthKey = encodekey.size
            var posKey: Int
            var ch: Byte
            var ch1: Byte
            posKey = 0
            while (posBytes < lengthHandle) {
                // Wraps the key index back to zero, so a 4-byte key covers data bytes 0-3, then
                // 4-7, and so on. The key must be non-empty.
                if (posKey == lengthKey) {
                    posKey = 0
                }
                ch = bytes[posBytes]
                ch1 = encodekey[posKey]
                bytes[posBytes] = (ch.toInt() xor ch1.toInt()).toByte()

                posKey ++
                posBytes ++
            }
        }
    }
}
