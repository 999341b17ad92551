package com.torralio.android.functional.exception

/**
 * Why an operation failed: an unexpected [Error], or a failure of a feature ([FeatureFailure],
 * which each feature extends).
 */
sealed class Failure {
    data class Error(val throwable: Throwable? = null) : Failure()
    abstract class FeatureFailure : Failure()
}
