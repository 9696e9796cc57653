package com.zalmeza.android.fpjs_pro_internal

class ListMapLambda(@JvmField val mapper: (Any?) -> Any?) : (List<*>) -> List<*> {
    override fun invoke(list: List<*>): List<*> = (list as List<Any?>).map(mapper)
}
