package com.zalmeza.android.fpjs_pro

/**
 * An error answer, with the id of the request it belongs to when the server gave one.
 */
open class Error(val requestId: String = UNKNOWN_REQUEST_ID, val description: String? = null) {
    /**
     * Uses the runtime class's simple name, so a NetworkError prints as NetworkError(...).
     */
    override fun toString(): String = "${javaClass.simpleName}($requestId, $description)"

    companion object {
        const val UNKNOWN_REQUEST_ID = ""
    }
}

/**
 * The server could not be reached.
 */
class NetworkError : Error(description = "Network error")

class UnknownError(
    requestId: String = UNKNOWN_REQUEST_ID,
    description: String? = "Unknown error"
) : Error(requestId, description) {
    companion object {
        @JvmStatic
        fun withDescription(description: String) = UnknownError(description = description)
    }
}
