package com.zalmeza.android.fpjs_pro_internal

/**
 * The client config: the base model and the two sensor groups, each enabled or not, with its
 * timeout in milliseconds, its event cap and its sampling period.
 */
data class ClientConfig(
    val baseModel: BaseModel,
    val flag1: Boolean,
    val timeout1: Long,
    val count1: Int,
    val count2: Int,
    val flag2: Boolean,
    val timeout2: Long,
    val count3: Int,
    val count4: Int
)
