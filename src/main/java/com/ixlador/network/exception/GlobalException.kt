package com.ixlador.network.exception

/**
 * A misuse of the framework, e.g. a list set up without a ViewModel.
 */
class GlobalException(message: String, cause: Throwable?) : RuntimeException(message, cause) {


    companion object
}
