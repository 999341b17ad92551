/*
 * Holds several coroutine bodies in one class, chosen by kind. They include a state publisher, a
 * locked cache clear, a task run under a loading flag, a session run with start and finish hooks,
 * a Google token exchange, a social opt-in and a callback-to-channel bridge. invoke casts its
 * argument, asks create for a fresh instance of the same kind and calls invokeSuspend(Unit) on it.
 * After each suspension invokeSuspend is entered again with the callee's result: label tells it
 * where to continue, and first and second carry what a later step needs. The token exchange and
 * the opt-in return Success or Failure; the others return Unit.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.user.authentication.internal.SignInTokenResponse
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * The kinds of the merged AuthCoroutine (MergedSuspendLambda) whose callers and targets are not in
 * the build (kinds 8, the password reset request, and 9, the login's call, are built there). Kept
 * here, out of the build, as they were.
 *
 * Suspend lambda that hosts several coroutine bodies; [kind] selects which one runs.
 * [first], [second] and [third] hold the receiver and the captured values of that body.
 */
@Suppress("UNCHECKED_CAST")
class MergedSuspendLambdaOtherKinds : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * The resume point, 0 before the first run. Each body sets it just before a call that may
     * suspend, so the next invokeSuspend skips what already ran. A label the body never sets leads
     * to the illegal-state error and a null return.
     */
    var label: Int = 0
    /**
     * Fixed per instance and read by create, invoke and invokeSuspend alike, so all three must
     * agree on what each kind's first, second and third hold.
     */
    val kind: Int
    /**
     * For kinds 0, 1, 4, 5, 10 and 12, create stores invoke's argument here; kinds 3 and 11 fill
     * it through the three-value constructor. Kinds 2 and 7 reuse it for the lock, kind 5 for the
     * scope, and kind 6 for a caught failure, so each survives a suspension.
     */
    var first: Any? = null
    /**
     * A value captured at construction for most kinds; kinds 2 and 7 also write the store or
     * holder here so they can read it back after the lock resumes.
     */
    var second: Any? = null
    /**
     * The main captured value, read as captured in create and invokeSuspend; its type depends on
     * kind, for example a block, a ValueSink, the CacheStore, the id token String or a Context.
     */
    val third: Any?

    constructor(second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        // Used by create for kinds 0, 1, 4, 5, 6, 10 and 12; for all of these except 6, create
        // then puts invoke's argument in first.
        this.kind = kind
        this.second = second
        this.third = third
    }

    /**
     * Used by create for kinds 2 and 7, whose only capture is the store or holder; first and
     * second stay null until the body writes its lock and target there.
     */
    constructor(third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.third = third
    }

    /**
     * Used by create for kinds 3 and 11, which take all their inputs from the instance being
     * copied and ignore invoke's argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds a new instance of the same kind for one run, so a single lambda can be started many
     * times without two runs sharing a label or saved values. Kinds 2, 3, 6, 7 and 11 ignore
     * value; the others store it in the new instance's first.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val captured = third
        when (kind) {
            0 -> {
                val lambda = MergedSuspendLambdaOtherKinds(second as StateOwner, captured as (Any?, Any?) -> Any?, completion, 0)
                lambda.first = value
                return lambda
            }
            1 -> {
                val lambda = MergedSuspendLambdaOtherKinds(second as StateSource, captured as ValueSink, completion, 1)
                lambda.first = value
                return lambda
            }
            2 -> return MergedSuspendLambdaOtherKinds(captured as CacheStore, completion, 2)
            3 -> return MergedSuspendLambdaOtherKinds(first as LoadingController, second as TaskRequest, captured as TaskCallback, completion, 3)
            4 -> {
                val lambda = MergedSuspendLambdaOtherKinds(second as CoroutineContext, captured as SourceFlow, completion, 4)
                lambda.first = value
                return lambda
            }
            5 -> {
                val lambda = MergedSuspendLambdaOtherKinds(second as ReadyGate, captured as (Any?, Any?) -> Any?, completion, 5)
                lambda.first = value
                return lambda
            }
            6 -> return MergedSuspendLambdaOtherKinds(second as SessionTask, captured as SessionRunner, completion, 6)
            7 -> return MergedSuspendLambdaOtherKinds(captured as StateHolder, completion, 7)
            10 -> {
                val lambda = MergedSuspendLambdaOtherKinds(second as GoogleTokenExchanger, captured as String, completion, 10)
                lambda.first = value
                return lambda
            }
            11 -> return MergedSuspendLambdaOtherKinds(first as SocialOptInUserInfo, second as SocialOptInManager, captured as Map<*, *>, completion, 11)
            else -> {
                // The fallback builds kind 12, whose body reads first as a CallbackChannel and
                // captured as a Context.
                val lambda = MergedSuspendLambdaOtherKinds(second as ContextWatcher, captured as Context, completion, 12)
                lambda.first = value
                return lambda
            }
        }
    }

    /**
     * Starts one run. The argument is cast to the type the kind's body expects, so a wrong
     * argument fails here before anything runs. The return value is the body's result, or the
     * suspension marker when the body is waiting and will finish later through completion.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (kind) {
            0 -> (create(value as StateValue, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            1 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            2 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            3 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            4 -> (create(value as ProducerChannel, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            5 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            6 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            7 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            10 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            11 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
            else -> (create(value as CallbackChannel, completion as Continuation<Any?>) as MergedSuspendLambdaOtherKinds).invokeSuspend(Unit)
        }
    }

    /**
     * Runs the body for kind from the point that label marks. result is Unit on the first call and
     * the outcome of the suspended call on a resume, and each path passes it to
     * ResultUtils.throwOnFailure before going on.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val captured = third
        // Each callee's return is compared with this marker by identity. When they match, the
        // callee has kept this continuation, so the body must return the marker at once and wait
        // to be resumed.
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // Reached only when invokeSuspend runs at a label this body never sets,
                        // such as an instance resumed without having been started through invoke.
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val value = first as StateValue
                    val owner = second as StateOwner
                    // Set before the block runs, so code in the block that reads owner.current
                    // sees the new value.
                    owner.current = value
                    val block = captured as (Any?, Any?) -> Any?
                    val scope = owner.scope
                    // Set before the call and not after it: if the block suspends, the resume must
                    // reach the label 1 branch instead of running the block again.
                    label = 1
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val source = second as StateSource
                    // Kind 1 turns the StateSource into a flow and collects it into the captured
                    // ValueSink within the given scope; it returns Unit once the collection ends.
                    val flow = CoroutineHelpers.flowFrom(SourceReader(source, 6))
                    val collector = SinkCollector(7, captured as ValueSink, scope)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                // Clears the store while holding its lock
                val state = label
                val store: CacheStore
                val lock: AsyncLock
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    store = second as CacheStore
                    lock = first as AsyncLock
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    store = captured as CacheStore
                    lock = store.lock
                    // Locals do not survive a suspension, so the lock and store are saved here;
                    // after lock.lock resumes, the label 1 branch reads them back.
                    first = lock
                    second = store
                    label = 1
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                // The clearing runs inside try so that finally releases the lock even if clear
                // throws; otherwise a failure would leave the store locked for every later caller.
                try {
                    store.entries.clear()
                    store.index.clear()
                    LogTree.log(arrayOfNulls<Any>(0))
                } finally {
                    lock.unlock(null)
                }
                return Unit
            }
            3 -> {
                // Runs the task with the loading flag raised
                val controller = first as LoadingController
                val loading = controller.loading
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    (loading as MutableStateCell).setValue(true)
                    val runner = controller.runner
                    val options = controller.options
                    val request = second as TaskRequest
                    val callback = captured as TaskCallback
                    label = 1
                    // The task is a RunTaskBlock built from the request, the controller's runner
                    // and options, and the callback, and the flag is lowered only after this call
                    // completes.
                    if (ScopeBuilders.runScoped(RunTaskBlock(request, runner, callback, options, null), this) === suspended) {
                        return suspended
                    }
                }
                (loading as MutableStateCell).setValue(false)
                return Unit
            }
            4 -> {
                // Forwards the flow into the channel, switching context only when one is given
                val flow = captured as SourceFlow
                val context = second as CoroutineContext
                val state = label
                if (state == 0) {
                    ResultUtils.throwOnFailure(result)
                    val channel = first as ProducerChannel
                    // An empty context means no switch was asked for, so the flow is collected
                    // straight into the channel. Labels 1 and 2 record which of the two calls
                    // suspended, and both lead to the same Unit ending.
                    if (context == EmptyCoroutineContext) {
                        val forwarder = ChannelForwarder(channel, 0)
                        label = 1
                        if (flow.collect(forwarder, this) === suspended) {
                            return suspended
                        }
                    } else {
                        val block = CollectInContextBlock(flow, channel, null, 29)
                        label = 2
                        if (ContextRunner.runIn(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (state != 1 && state != 2) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                }
                return Unit
            }
            5 -> {
                val state = label
                val scope: CoroutineScope
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 means the block itself suspended and has now finished, so
                        // nothing is left but to check result and return.
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return Unit
                        }
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = first as CoroutineScope
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    scope = first as CoroutineScope
                    val gate = second as ReadyGate
                    // Keeps the scope across the wait on the gate. It is cleared before the block
                    // runs because no later step needs it.
                    first = scope
                    label = 1
                    if (gate.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                val block = captured as (Any?, Any?) -> Any?
                first = null
                label = 2
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            6 -> {
                // Start hook, run, then finish hook whether the run succeeded or failed
                val task = second as SessionTask
                val state = label
                run completed@{
                    // The failed@ block produces the Throwable thrown by onStart or by the run.
                    // Leaving through completed@ instead skips failure handling and goes to the
                    // finish hook on the success path.
                    val failure: Throwable = run failed@{
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        if (state == 4) {
                                            val cause = first as Throwable
                                            ResultUtils.throwOnFailure(result)
                                            // Label 4: onFinish has completed after a failure, and
                                            // the failure saved in first is thrown so the caller
                                            // sees what went wrong in the start hook or the run.
                                            throw cause
                                        }
                                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    ResultUtils.throwOnFailure(result)
                                    // Label 3: onFinish has completed after a successful run, so
                                    // the body is done.
                                    return Unit
                                }
                                try {
                                    ResultUtils.throwOnFailure(result)
                                    return@completed
                                } catch (e: Throwable) {
                                    return@failed e
                                }
                            }
                            try {
                                ResultUtils.throwOnFailure(result)
                            } catch (e: Throwable) {
                                return@failed e
                            }
                        } else {
                            ResultUtils.throwOnFailure(result)
                            try {
                                val onStart = task.onStart
                                // With no onStart the label stays 0 and the body goes straight to
                                // the run, which sets label 2 first.
                                if (onStart != null) {
                                    label = 1
                                    if (onStart.invoke(this) === suspended) {
                                        return suspended
                                    }
                                }
                            } catch (e: Throwable) {
                                return@failed e
                            }
                        }
                        try {
                            val runner = captured as SessionRunner
                            label = 2
                            if (runner.run(task, this) === suspended) {
                                return suspended
                            }
                            return@completed
                        } catch (e: Throwable) {
                            e
                        }
                    }
                    val onFinish = task.onFinish
                    if (onFinish != null) {
                        // The failure is saved so that a resume at label 4 can still throw it
                        // after onFinish.
                        first = failure
                        label = 4
                        if (onFinish.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached when there is no onFinish, or when it completed without suspending.
                    throw failure
                }
                val onFinish = task.onFinish
                if (onFinish != null) {
                    label = 3
                    if (onFinish.invoke(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                // Publishes the current state value and resumes a pending waiter
                var holder = captured as StateHolder
                val state = label
                val lock: AsyncLock
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = second as StateHolder
                    lock = first as AsyncLock
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val pending = holder as PendingValueHolder
                    val observer = pending.observer
                    if (observer != null) {
                        // The observer is told of the publication before the lock is taken, so it
                        // is notified even while another holder of the lock delays the update.
                        observer.onEvent(pending, CoroutineHelpers.marker, pending.tag)
                    }
                    lock = pending.lock
                    first = lock
                    second = holder
                    label = 1
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                try {
                    (holder as PendingValueHolder).lastValue = ((holder as PendingValueHolder).state as MutableStateCell).getValue()
                    // The waiter receives the same current value that was just stored in lastValue
                    // and is then cleared, so one publication resumes a waiter only once; with no
                    // waiter, only lastValue changes.
                    val waiter = (holder as PendingValueHolder).waiter
                    if (waiter != null) {
                        waiter.resumeWith(((holder as PendingValueHolder).state as MutableStateCell).getValue())
                    }
                    (holder as PendingValueHolder).waiter = null
                } finally {
                    // Released in finally so an exception from the waiter or the state read does
                    // not leave the holder locked.
                    lock.unlock(null)
                }
                return Unit
            }
            10 -> {
                // Exchanges a Google id token for a refresh token
                val exchanger = second as GoogleTokenExchanger
                val domain = exchanger.errorDomain
                val state = label
                var response = result
                val error: Exception = run failed@{
                    if (state != 0) {
                        if (state != 1) {
                            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultUtils.throwOnFailure(result)
                        } catch (e: Exception) {
                            return@failed e
                        }
                    } else {
                        ResultUtils.throwOnFailure(result)
                        // The token URL comes from the configuration the repository holds now.
                        // When the user configuration, its urls or the URL is null, no request is
                        // made and a Failure is returned, built from the same error code and title
                        // key as the other failures.
                        val urlText = ((exchanger.configurationSource as ConfigurationRepository).holder.current() as Configuration)
                            .userConfiguration?.urls?.googleTokenUrl
                        val uri: Uri? = if (urlText != null) Uri.parse(urlText) else null
                        if (uri == null) {
                            val technicalError = TechnicalErrors.fromThrowable(domain, IllegalStateException("google-token url is missing"), 4)
                            val appError = AppError(domain, 155, MapBuilders.mapOf(
                                Pair("title_key", "Erreur d\u2019authentification"),
                                Pair("lmd_error_underlying_error_key", technicalError)))
                            return Failure(appError)
                        }
                        try {
                            val typePair = Pair("type", "google")
                            val idToken = captured as String
                            // linkedMapOf keeps the parameters in the order type, then id_token.
                            val params = MapBuilders.linkedMapOf(typePair, Pair("id_token", idToken))
                            val service = exchanger.service
                            val url = uri.toString()
                            first = null
                            label = 1
                            // On a resume at label 1, response keeps the result passed in, so the
                            // code below reads the Response the same way in both cases.
                            response = service.fetchGoogleRefreshToken(url, params, this)
                            if (response === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            return@failed e
                        }
                    }
                    try {
                        // A missing body or a null refreshToken gives a Failure with a null
                        // underlying error; only a refreshToken that is present gives Success.
                        val tokenResponse = (response as Response<*>).body as SignInTokenResponse?
                        if (tokenResponse != null) {
                            val refreshToken = tokenResponse.refreshToken
                            if (refreshToken != null) {
                                return Success(refreshToken)
                            }
                        }
                        return Failure(AppError(domain, 155, MapBuilders.mapOf(
                            Pair("title_key", "Erreur d\u2019authentification"),
                            Pair("lmd_error_underlying_error_key", null))))
                    } catch (e: Exception) {
                        // Only Exception is caught, so an Error thrown by the request or while
                        // reading the body passes out of the body unchanged.
                        e
                    }
                }
                // Every exception caught above, from the resume, the request or the body read,
                // ends here: it is converted by AppErrors.fromException and wrapped under the same
                // code and title key.
                val domainError = AppErrors.fromException(domain, error)
                return Failure(AppError(domain, 155, MapBuilders.mapOf(
                    Pair("title_key", "Erreur d\u2019authentification"),
                    Pair("lmd_error_underlying_error_key", domainError))))
            }
            11 -> {
                // Social opt-in; only Google is handled
                val info = first as SocialOptInUserInfo
                val state = label
                var response = result
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Only SocialProvider.GOOGLE starts a request; any other provider goes to
                    // WhenErrors.noBranchMatched and returns null.
                    when (info.provider) {
                        SocialProvider.GOOGLE -> {
                            val repository = (second as SocialOptInManager).authRepository
                            val request = SocialOptInRequest(info)
                            val extras = captured as Map<*, *>
                            label = 1
                            // The opt-in runs on AppDispatchers.background through
                            // ContextRunner.runIn, and its return, or the result on a resume, is
                            // read as an Outcome below.
                            response = ContextRunner.runIn(AppDispatchers.background, OptInBlock(repository, request, extras, null, 9), this)
                            if (response === suspended) {
                                return suspended
                            }
                        }
                        else -> {
                            WhenErrors.noBranchMatched()
                            return null
                        }
                    }
                }
                // A Failure is returned as it came; any other outcome is reported as
                // Success(Unit), whatever value it carried.
                var outcome: Any? = response as Outcome
                if (outcome !is Failure) {
                    outcome = Success(Unit)
                }
                return outcome
            }
            else -> {
                // Registers a callback feeding the channel and unregisters it when the channel closes
                val watcher = second as ContextWatcher
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val channel = first as CallbackChannel
                    val callback = ChannelCallback(4, channel)
                    (watcher.registrar as CallbackRegistrar).register(captured as Context, RegistrationOptions(2), callback)
                    // The unregister block is built with the same callback instance, so it removes
                    // exactly the callback that was registered.
                    val unregister = UnregisterBlock(5, watcher, callback)
                    label = 1
                    if (ChannelAwait.awaitClose(channel, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
