/*
 * Shows the confirmation that a reset email was sent, with the address passed in through
 * newInstance and a button that opens the device's mail app. The address is read from the
 * arguments in onCreate and written into the view in onViewCreated.
 */
package com.torralio.android.account.requestpassword

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torralio.android.account.R
import com.torralio.android.account.extension.inflate

class RequestPasswordSendedFragment : Fragment() {

    /**
     * Public and mutable, but onCreate overwrites it from the arguments, so a value set before
     * then is replaced.
     */
    var currentEmail: String? = null

    /*
    Life Cycle
      _     _  __           _
     (_)___(_)/ _| ___  ___| |_   _  ___
     | / __| | |_ / _ \/ __| __| | | |/ __|
     | \__ \ |  _|  __/ (__| |_  | |_| | (__
     |_|___/_|_|  \___|\___|\__|  \__, |\___|
                                      |_|
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments, a missing key or a null value all give an empty string instead of
        // null.
        currentEmail = arguments?.getString(EXTRA_EMAIL, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container, nothing is inflated and the fragment has no view.
        return container?.inflate(R.layout.acc_fragment_reset_password_sent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.button_open_inbox)
            .setOnClickListener { openInbox() }
        requireView().findViewById<TextView>(R.id.reset_password_sended_email).text = currentEmail
    }

    /*
        _   _                _ _              
       | | | |_ __ ___   ___| | | _____ _ __  
       | |_| | '_ ` _ \ / _ \ | |/ / _ \ '__| 
       |  _  | | | | | |  __/ |   <  __/ |    
       |_| |_|_| |_| |_|\___|_|_|\_\___|_|    
                                              
    */

    /**
     * Call the mail application to open inbox
     */
    private fun openInbox() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL asks the system to open a mail app's main screen,
        // not a compose screen.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
        }
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail application is installed; leave the user on this screen.
        }
    }

    companion object {

        /**
         * Not the same key as RequestPasswordFragment.EXTRA_EMAIL, so the two fragments do not
         * read each other's arguments.
         */
        const val EXTRA_EMAIL = "extra_email"

        fun newInstance(email: String): RequestPasswordSendedFragment {
            return RequestPasswordSendedFragment().apply {
                val args = Bundle()
                args.putString(EXTRA_EMAIL, email)
                arguments = args
            }
        }
    }
}
