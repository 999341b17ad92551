package unnamed

import fr.torralio.configuration.ConfManager
import kotlin.coroutines.Continuation

/*
 * Names SuspendWorker's signup (kind 24) calls: the configuration it reads its URLs from and the
 * app's error mapping (ErrorMapper) under the names the signup gives it.
 */

/** The configuration as the signup reads it: the conf manager, whose holder's current() is the configuration in force. */
typealias ConfigurationStore = ConfManager<*>

/** A failed e-mail signup as the account creation error (12 or 13 for a refused address, 10 otherwise). */
fun ErrorMapper.Companion.signupError(resources: AppResources, error: AppError?): MappedError =
    createAccountError(resources, error)

/** A failed Google signup as the Google account error. */
fun ErrorMapper.Companion.socialSignupError(resources: AppResources, error: AppError?): MappedError =
    googleAccountError(resources, error)

object ErrorDefaults {
    /** [mask]: the default-arguments mask of the call; the mapping takes no other argument. */
    fun fromException(resources: AppResources, error: Throwable?, mask: Int): AppError = ErrorMapper.mapThrowable(resources, error)
}

/** create as invoke calls it, with the completion cast to a nullable continuation; a worker always gets one. */
fun SuspendWorker.create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> =
    create(value, completion as Continuation<Any?>)
