package com.zalmeza.android.fpjs_pro_internal

// Markers for the request sender, under the names its holders type it by.

interface Configuration

interface ConfigurationImpl : Configuration

/**
 * Declares no members; RequestTask still needs a RequestSender behind it.
 */
interface RequestPerformer : ConfigurationImpl
