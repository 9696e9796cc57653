package com.zalmeza.android.fpjs_pro_internal

/**
 * Sends one request through the sender, blocking the calling thread.
 */
internal class RequestTask(
    private val sender: ConfigurationImpl,
    private val request: Request
) : () -> Response {
    /**
     * The sender must be a RequestSender; any other ConfigurationImpl fails the cast.
     */
    override fun invoke(): Response = (sender as RequestSender).execute(request)
}
