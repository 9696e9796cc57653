/*
 * Three singleton BaseModel objects, any of which a ClientConfig can name as its base model.
 */
package com.zalmeza.android.fpjs_pro_internal

object PrimaryBaseModel : BaseModel()

object SecondaryBaseModel : BaseModel()

object TertiaryBaseModel : BaseModel()
