/*
 * Declares the string holders used across the SDK as JSON keys, config words and parameters. Each
 * plain holder's value() is its simple class name in lower case. So TimestampPairKey gives
 * "timestamppairkey", and a nested object such as RegexKeys.suffix gives "suffix". Renaming a
 * holder therefore changes the text that is sent or matched. The holders near the end override
 * value() with fixed standard words.
 */
package com.zalmeza.android.fpjs_pro_internal

// The SDK's string holders; each value comes from ExtraParams.

object TimestampPairKey : ExtraParams()
object TimeTripleKey : ExtraParams()
object OtherTimeTripleKey : ExtraParams()
object ManufacturerNameKey : ExtraParams()
object ModelNameKey : ExtraParams()
object TotalRamKey : ExtraParams()
object InternalStorageKey : ExtraParams()
object CpuInfoKey : ExtraParams()
object SensorsKey : ExtraParams()
object InputDevicesKey : ExtraParams()
object BatteryHealthKey : ExtraParams()
object BatteryCapacityKey : ExtraParams()
object CameraListKey : ExtraParams()
object AbiTypeKey : ExtraParams()
object CoresCountKey : ExtraParams()
object PrimaryTextKey : ExtraParams()
object SecondaryTextKey : ExtraParams()
object TertiaryTextKey : ExtraParams()
object DataDirectoryKey : ExtraParams()
object ProcessTimeKey : ExtraParams()
object ThreadTimeKey : ExtraParams()
object PairFirstTimestampKey : ExtraParams()
object PairSecondTimestampKey : ExtraParams()
object TimeTripleSecondKey : ExtraParams()
object OtherTimeFirstKey : ExtraParams()
object OtherTimeSecondKey : ExtraParams()
object OtherTimeThirdKey : ExtraParams()
object FirstValuesKey : ExtraParams()
object SecondValuesKey : ExtraParams()
object UserCountKey : ExtraParams()
object ManagedProfileKey : ExtraParams()
object SystemUserKey : ExtraParams()
object TextKey : ExtraParams()
object PlatformTextKey : ExtraParams()
object SuppliedTextKey : ExtraParams()
object ReaderPathPrefix : ExtraParams()
object FirstCounterKey : ExtraParams()
object SecondCounterKey : ExtraParams()
object ThirdCounterKey : ExtraParams()

object FirstKeyText : ExtraParams()
object SecondKeyText : ExtraParams()
object ThirdKeyText : ExtraParams()
object FourthKeyText : ExtraParams()
object FifthKeyText : ExtraParams()
object SixthKeyText : ExtraParams()
object SeventhKeyText : ExtraParams()
object EighthKeyText : ExtraParams()
object NinthKeyText : ExtraParams()
object TenthKeyText : ExtraParams()
object EleventhKeyText : ExtraParams()
object TwelfthKeyText : ExtraParams()
object ThirteenthKeyText : ExtraParams()
object FourteenthKeyText : ExtraParams()
object FifteenthKeyText : ExtraParams()

object RequestHeaderName : ExtraParams()
object RequestHeaderValue : ExtraParams()
object VersionParamKey : ExtraParams()
object SdkName : ExtraParams()
object QueryPairParamKey : ExtraParams()
object ContentProviderUri : ExtraParams()
object ContentProviderSelectionArg : ExtraParams()
/**
 * Its value, "configobjectkey", is the field that DefaultResponseParser reads the settings object
 * from.
 */
object ConfigObjectKey : ExtraParams()
object Flag1Key : ExtraParams()
object Timeout1Key : ExtraParams()
object Count1Key : ExtraParams()
object Count2Key : ExtraParams()
object Flag2Key : ExtraParams()
object Timeout2Key : ExtraParams()
object Count3Key : ExtraParams()
object Count4Key : ExtraParams()
object BaseModelKey : ExtraParams()
/**
 * DefaultResponseParser lower-cases the response text before comparing it with these, so a
 * response word "PrimaryBaseModelValue" in any case selects PrimaryBaseModel.
 */
object PrimaryBaseModelValue : ExtraParams()
object SecondaryBaseModelValue : ExtraParams()
object TertiaryBaseModelValue : ExtraParams()
/**
 * Read from the top level of the config answer, not from inside the config object.
 */
object FraudScoreKey : ExtraParams()
object FraudScoreMatchValue : ExtraParams()
object CpuCommonInfoKey : ExtraParams()
object CpuSharedInfoKey : ExtraParams()
object CpuPerProcessorInfoKey : ExtraParams()
/**
 * These four name the fields that HttpResponse reads from the identification answer; the request
 * id is required in both the success and the error case.
 */
object RequestIdKey : ExtraParams()
object VisitorIdKey : ExtraParams()
object ErrorKey : ExtraParams()
object ErrorMessageKey : ExtraParams()

/**
 * SensorKeys and VendorKeys extend ExtraParams themselves, so each also has a value, "sensorkeys"
 * and "vendorkeys", beside its nested holder; NameKeys and the later plain containers do not.
 */
object SensorKeys : ExtraParams() {
    object sensorName : ExtraParams()
}

object VendorKeys : ExtraParams() {
    object vendorName : ExtraParams()
}

object NameKeys {
    object name : ExtraParams()
}

object CameraTypeKeys {
    object type : ExtraParams()
}

object CameraOrientationKeys {
    object orientation : ExtraParams()
}

object RegexKeys {
    object suffix : ExtraParams()
    object separator : ExtraParams()
    object timestamp : ExtraParams()
    object fraction : ExtraParams()
    object excessDigits : ExtraParams()
}

object DateFormatPattern {
    object pattern : ExtraParams()
}

// Standard words: a JCA or certificate name, a time-zone id, an HTTP method.

object HashAlgorithmNames : ExtraParams() {
    /**
     * "SHA-256" is the standard JCA digest name; this container and its nested digest give the
     * same value.
     */
    override fun value() = "SHA-256"

    object digest : ExtraParams() {
        override fun value() = "SHA-256"
    }
}

/**
 * "X.509" is the certificate type name that CertificateFactory.getInstance accepts.
 */
object CertificateTypeName : ExtraParams() {
    override fun value() = "X.509"
}

object KeyAlgorithmName : ExtraParams() {
    override fun value() = "AES"
}

/**
 * Both transformations name AES in CBC mode; on AES's 16-byte blocks, PKCS5 and PKCS7 padding
 * produce the same bytes, and providers differ in which spelling they accept.
 */
object PrimaryCipherTransformation : ExtraParams() {
    override fun value() = "AES/CBC/PKCS7Padding"
}

object FallbackCipherTransformation : ExtraParams() {
    override fun value() = "AES/CBC/PKCS5Padding"
}

object TimeZoneKeys {
    /**
     * "UTC" and "GMT" are ids that TimeZone.getTimeZone recognizes; the lower-cased default would
     * not be.
     */
    object timeZone : ExtraParams() {
        override fun value() = "UTC"
    }
}

object DefaultTimeZoneKeys {
    object defaultZone : ExtraParams() {
        override fun value() = "GMT"
    }
}

object HttpMethodNames {
    /**
     * HTTP method names are case-sensitive, so these holders override the lower-casing default
     * with the upper-case words.
     */
    object get : ExtraParams() {
        override fun value() = "GET"
    }
}

object PostMethodName {
    object post : ExtraParams() {
        override fun value() = "POST"
    }
}
