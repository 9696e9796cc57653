/*
 * The merged config and status that DefaultResponseParser returns inside a SuccessResult.
 */
package com.zalmeza.android.fpjs_pro_internal

class ParsedResponse(@JvmField val config: ClientConfig, @JvmField val status: FraudScore)
