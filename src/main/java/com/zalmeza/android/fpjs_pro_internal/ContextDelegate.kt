/*
 * Wraps an Android Context as a read-only property and adds no behavior.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

class ContextDelegate(val context: Context)
