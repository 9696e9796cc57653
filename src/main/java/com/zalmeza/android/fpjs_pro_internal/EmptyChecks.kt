/*
 * Predicates that decide when a collected value counts as empty. Text and lists are empty when
 * they have no elements, and numbers when zero or negative, so a RAM size of 0 and a core count of
 * -1 are both treated as empty.
 */
package com.zalmeza.android.fpjs_pro_internal

// Empty checks: a signal whose value is empty is sent as absent.

object StringEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

/**
 * Delegates to StringEmptyCheck, so only "" counts as empty.
 */
object ManufacturerNameEmptyCheck : (String) -> Boolean by StringEmptyCheck

object ModelNameEmptyCheck : (String) -> Boolean by StringEmptyCheck

object TotalRamEmptyCheck : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value <= 0L
}

object InternalStorageEmptyCheck : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value <= 0L
}

object BatteryHealthEmptyCheck : (String) -> Boolean by StringEmptyCheck

object BatteryCapacityEmptyCheck : (String) -> Boolean by StringEmptyCheck

object GlesVersionEmptyCheck : (String) -> Boolean by StringEmptyCheck

object AbiTypeEmptyCheck : (String) -> Boolean by StringEmptyCheck

object CoresCountEmptyCheck : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean = value <= 0
}

object ListEmptyCheck : (List<*>) -> Boolean {
    override fun invoke(value: List<*>): Boolean = value.isEmpty()
}
