/*
 * Adapts an element mapper into a function that maps a whole list, keeping its order and size.
 */
package com.zalmeza.android.fpjs_pro_internal

class ListMapLambda<T>(@JvmField val mapper: (T) -> Any?) : (List<T>) -> List<Any?> {
    override fun invoke(list: List<T>): List<Any?> = list.map(mapper)
}
