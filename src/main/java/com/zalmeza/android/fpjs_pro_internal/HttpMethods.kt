/*
 * Two singleton markers that a Request's getHttpMethod returns to choose GET or POST.
 */
package com.zalmeza.android.fpjs_pro_internal

object HttpMethodGet : BaseResponse()

object HttpMethodPost : BaseResponse()
