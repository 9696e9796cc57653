package com.zalmeza.android.fpjs_pro_internal

// Names under which the Kotlin callers know classes of this package.
typealias FingerprintResult2 = FingerprintResult<Any?>
typealias OkResult<T> = SuccessResult<T>
typealias SensorReadings = DualValues
typealias PayloadItem = SignalEntry
typealias CollectResponse = HttpResponse
typealias KeySource = DefaultResponseParser
typealias ConfigLoader = SourcePair
typealias ConfigRequestBuilder = ProductUrlBuilder
