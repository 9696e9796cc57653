package com.zalmeza.android.fpjs_pro

/**
 * A client of the identification service. Each call collects this device's signals, sends them
 * and answers with the visitor id through listener, or with an error through errorListener.
 */
interface ZalmeZa {
    /**
     * This overload has no error callback.
     */
    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit)

    /**
     * errorListener gets an Error subclass, such as NetworkError when the server cannot be
     * reached.
     */
    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit)

    fun getVisitorId(linkedId: String, listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit)

    fun getVisitorId(tags: Map<String, Any>, listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit)

    fun getVisitorId(
        tags: Map<String, Any>,
        linkedId: String,
        listener: (ZalmeZaProResponse) -> Unit,
        errorListener: (Error) -> Unit
    )
}
