/*
 * Base for account screens: onCreate keeps the host application as ApplicationAuthenticable for
 * the applicationAuthenticable property, and onCreateView inflates the layout id that the subclass
 * returns from getViewId. Subclasses also supply onSuccess and onError, and may show messages
 * through snackBarGenericError once a view exists.
 */
package com.torralio.android.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torralio.android.account.extension.inflate
import com.torralio.android.account.extension.snackbarCustom

abstract class AbstractAccountFragment : Fragment(), GenericScreen {

	companion object {

		const val DISPLAYED_CHILD_LOGIN_FORM = 0
		const val DISPLAYED_CHILD_WAITING = 1
		const val DISPLAYED_CHILD_SUCCESS = 2

		const val SIT_EMAIL = "sit_email"
		const val EXTRA_OPERATION_ID = "operation_id"
		const val EXTRA_PRODUCT_ID = "product_id"
		const val EXTRA_BILLING_TOKEN = "billing_token"
		const val EXTRA_EMAIL = "extra_email"

		const val DELAY_LOGIN_SUCCESS_MILLIS = 1200
	}

	private var _applicationAuthenticable: ApplicationAuthenticable? = null

	override val applicationAuthenticable: ApplicationAuthenticable?
		get() = _applicationAuthenticable

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The cast target is non-null, so this throws when the fragment has no activity or the
		// application does not implement ApplicationAuthenticable.
		_applicationAuthenticable = activity?.application as ApplicationAuthenticable
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			container?.inflate(getViewId())

	abstract fun getViewId(): Int

	abstract fun setViewId(viewId: Int)

	abstract override fun onSuccess()

	abstract override fun onError(error: GenericError?)

	protected open fun snackBarGenericError(message: String) {
		// Throws if called before the view exists or while the fragment is detached, because of
		// the two non-null assertions.
		snackbarCustom(view!!, activity!!, message).show()
	}
}
