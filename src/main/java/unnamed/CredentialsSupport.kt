package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
 * What the password change's submit (SuspendWorker kind 5) names: the form's view model, its
 * repositories, the call and the form's states.
 */

/** The form's state: the errors shown under its fields, or submitted. */
sealed class CredentialsFormState

/** The errors of the current password, the new password and the others. */
class FormErrors(val current: AppError?, val new: AppError?, val other: AppError?) : CredentialsFormState() {
    companion object {
        /** [errors] with the given errors; each bit of [mask] (1, 2, 4) keeps that error of [errors] instead. */
        fun copy(errors: FormErrors, current: AppError?, new: AppError?, other: AppError?, mask: Int) = FormErrors(
            if (mask and 1 != 0) errors.current else current,
            if (mask and 2 != 0) errors.new else new,
            if (mask and 4 != 0) errors.other else other
        )
    }
}

class FormSubmitted private constructor() : CredentialsFormState() {
    companion object {
        @JvmField val instance = FormSubmitted()
    }
}

/** The submit has ended with the new password saved. */
class FormCompleted private constructor() {
    companion object {
        @JvmField val instance = FormCompleted()
    }
}

fun MutableStateFlow<Any?>.setValue(value: Any?) {
    this.value = value
}

object MainDispatcherHolder {
    @JvmField val main: CoroutineContext = Dispatchers.Main
}

/** The repositories the account forms use. */
class RepositoryBundle(val authRepository: AuthRepository)

/** SuspendWorker kind 5's call: the change of [repository]'s password. */
class CredentialsCall(
    private val repository: AuthRepository,
    private val currentPassword: String?,
    private val newPassword: String?,
    completion: Continuation<Any?>?,
    kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { repository.changePassword(currentPassword.orEmpty(), newPassword.orEmpty()) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}

/** The password change form: [submit] runs SuspendWorker kind 5, [form] and [submitState] show its outcome. */
class CredentialsViewModel(val repositories: RepositoryBundle) : ViewModel() {
    val form = MutableStateFlow<CredentialsFormState?>(null)
    val submitState: MutableStateFlow<Any?> = MutableStateFlow(null)

    fun updateForm(state: CredentialsFormState) {
        form.value = state
    }

    fun submit(currentPassword: String, newPassword: String) {
        viewModelScope.launch { runLambda(SuspendWorker(this@CredentialsViewModel, currentPassword, newPassword, null, null, 5)) }
    }
}
