package com.zalmeza.android.fpjs_pro_internal

// Empty checks: a signal whose value is empty is sent as absent.

object StringEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object ManufacturerNameEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object ModelNameEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object TotalRamEmptyCheck : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value <= 0L
}

object InternalStorageEmptyCheck : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value <= 0L
}

object BatteryHealthEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object BatteryCapacityEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object GlesVersionEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object AbiTypeEmptyCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isEmpty()
}

object CoresCountEmptyCheck : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean = value <= 0
}

object ListEmptyCheck : (List<*>) -> Boolean {
    override fun invoke(value: List<*>): Boolean = value.isEmpty()
}
