package com.torralio.android.account.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torralio.android.account.AccountController
import com.torralio.android.account.R
import com.torralio.android.account.requestpassword.RequestPasswordFragment
import com.torralio.android.account.requestpassword.RequestPasswordListener
import com.torralio.android.account.requestpassword.RequestPasswordSendedFragment
import com.torralio.android.account.resetpassword.PasswordPresenter
import com.torralio.android.account.resetpassword.ResetPasswordFragment
import com.torralio.android.account.resetpassword.ResetPasswordListener

/**
 * The lost-password screen: asks for the address to mail a reset link to, then tells where it went;
 * opened with that link (the intent's data), it asks for the new password. A changed password
 * ends it with RESULT_OK.
 */
class ResetPasswordActivity : AppCompatActivity(), RequestPasswordListener, ResetPasswordListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_fragment)
        findViewById<android.view.View>(R.id.toolbar_icon).setOnClickListener { finish() }
        if (savedInstanceState == null) {
            val presenter = PasswordPresenter(AccountController.getInstance(application))
            val link = intent.data
            val fragment: Fragment = if (link != null) {
                ResetPasswordFragment.newInstance(link).also { it.setPresenter(presenter) }
            } else {
                RequestPasswordFragment.newInstance(intent.getStringExtra(EXTRA_EMAIL)).also { it.setPresenter(presenter) }
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    override fun onAskToOpenMail(email: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, RequestPasswordSendedFragment.newInstance(email)).commit()
    }

    /** The customer care launcher comes with the classic graph, which this screen does not take: no contact form here. */
    override fun onContactUs() {
    }

    override fun onResetPasswordSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_EMAIL = "extra_email"
    }
}
