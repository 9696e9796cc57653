/*
 * Each class fixes one payload key, taken from the matching key object's value(), and passes it
 * with the caller's value and state to SignalEntry, so callers supply only the reading and its
 * SignalState. Values may be null whatever the state, so a receiver must go by the state's code to
 * tell a present reading from an absent one.
 */
package com.zalmeza.android.fpjs_pro_internal

// The entries that FingerprintCollector builds, each under its own key.

class PairFirstTimestampSignal(value: String?, state: SignalState) :
    SignalEntry(PairFirstTimestampKey.value(), value, state)

class PairSecondTimestampSignal(value: String?, state: SignalState) :
    SignalEntry(PairSecondTimestampKey.value(), value, state)

class TimeTripleSecondSignal(value: String?, state: SignalState) :
    SignalEntry(TimeTripleSecondKey.value(), value, state)

class OtherTimeFirstSignal(value: String?, state: SignalState) :
    SignalEntry(OtherTimeFirstKey.value(), value, state)

class OtherTimeSecondSignal(value: String?, state: SignalState) :
    SignalEntry(OtherTimeSecondKey.value(), value, state)

class OtherTimeThirdSignal(value: String?, state: SignalState) :
    SignalEntry(OtherTimeThirdKey.value(), value, state)

/**
 * Only the first half of the DualValues goes into this entry; SecondValuesSignal takes the second
 * half, so one DualValues reading fills two keys.
 */
class FirstValuesSignal(values: DualValues, state: SignalState) :
    SignalEntry(FirstValuesKey.value(), values.first, state)

class SecondValuesSignal(values: DualValues, state: SignalState) :
    SignalEntry(SecondValuesKey.value(), values.second, state)

class UserCountSignal(value: Int?, state: SignalState) :
    SignalEntry(UserCountKey.value(), value, state)

class ManagedProfileSignal(value: Boolean?, state: SignalState) :
    SignalEntry(ManagedProfileKey.value(), value, state)

class SystemUserSignal(value: Boolean?, state: SignalState) :
    SignalEntry(SystemUserKey.value(), value, state)

class TextSignal(value: String?, state: SignalState) :
    SignalEntry(TextKey.value(), value, state)

class PlatformTextSignal(value: String?, state: SignalState) :
    SignalEntry(PlatformTextKey.value(), value, state)

class SuppliedTextSignal(value: String?, state: SignalState) :
    SignalEntry(SuppliedTextKey.value(), value, state)
