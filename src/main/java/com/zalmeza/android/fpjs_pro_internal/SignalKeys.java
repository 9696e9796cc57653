/*
 * Holds fifteen key strings, each read once from a KeyText singleton's value() when the class
 * initializes. Eleven of them also have descriptive aliases. Because the aliases are copies made
 * during the same initialization, each alias always equals its numbered key. The twelfth and
 * thirteenth keys also have getter methods.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class SignalKeys {
    /**
     * Fields are set in declaration order, so each KeyText singleton must be usable during this
     * class's initialization.
     */
    public static final String firstKey = FirstKeyText.INSTANCE.value();
    public static final String secondKey = SecondKeyText.INSTANCE.value();
    public static final String thirdKey = ThirdKeyText.INSTANCE.value();
    public static final String fourthKey = FourthKeyText.INSTANCE.value();
    public static final String fifthKey = FifthKeyText.INSTANCE.value();
    public static final String sixthKey = SixthKeyText.INSTANCE.value();
    public static final String seventhKey = SeventhKeyText.INSTANCE.value();
    public static final String eighthKey = EighthKeyText.INSTANCE.value();
    public static final String ninthKey = NinthKeyText.INSTANCE.value();
    public static final String tenthKey = TenthKeyText.INSTANCE.value();
    public static final String eleventhKey = EleventhKeyText.INSTANCE.value();
    public static final String twelfthKey = TwelfthKeyText.INSTANCE.value();
    public static final String thirteenthKey = ThirteenthKeyText.INSTANCE.value();
    public static final String fourteenthKey = FourteenthKeyText.INSTANCE.value();
    public static final String fifteenthKey = FifteenthKeyText.INSTANCE.value();

    // The names ApiRequest reads, in the order it first reads them.
    public static final String sdkInfo = firstKey;
    /**
     * Each alias repeats the numbered key in the same position, from second to eleventh.
     */
    public static final String timezone = secondKey;
    public static final String sdkName = thirdKey;
    public static final String session = fourthKey;
    public static final String referrer = fifthKey;
    public static final String locale = sixthKey;
    public static final String clientId = seventhKey;
    public static final String platform = eighthKey;
    public static final String debug = ninthKey;
    public static final String extraInfo = tenthKey;
    public static final String extraParams = eleventhKey;

    /**
     * Returns the same string as the field; the fourteenth and fifteenth keys have no getter.
     */
    public static final String getThirteenthKey() {
        return thirteenthKey;
    }

    public static final String getTwelfthKey() {
        return twelfthKey;
    }
}
