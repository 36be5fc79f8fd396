package com.ixlador.network.exception

/**
 * The constructor is private, so instances can only be created from inside this class or its
 * companion.
 */
class GlobalException private constructor(message: String) : RuntimeException(message) {


    companion object
}
