package com.smartadserver.android.library.util

/**
 * Data class to contain all infos that are required to identify a secondary implementation of our SDK.
 */
data class SASSecondaryImplementationInfo(
    val primarySdkName: String,
    val primarySdkVersion: String,
    val mediationAdapterVersion: String
)
