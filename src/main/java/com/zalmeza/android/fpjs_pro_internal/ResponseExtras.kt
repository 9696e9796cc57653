/*
 * A holder with no state, passed to the HttpResponse constructor.
 */
package com.zalmeza.android.fpjs_pro_internal

class ResponseExtras
