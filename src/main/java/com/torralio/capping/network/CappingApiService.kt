/*
 * Declares the two suspending capping checks, each yielding a Failure or a Boolean result.
 */
package com.torralio.capping.network

import com.torralio.android.functional.Either
import com.torralio.android.functional.exception.Failure

interface CappingApiService {
    suspend fun hello(): Either<Failure, Boolean>

    suspend fun ping(): Either<Failure, Boolean>
}
