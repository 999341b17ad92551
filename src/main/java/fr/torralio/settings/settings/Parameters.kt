/*
 * Parcelable variants of a sealed type that carry the extra values a settings screen may need, so
 * a ViewState holding them can be parceled and restored. Each variant's CREATOR must read fields
 * in exactly the order writeToParcel wrote them.
 */
package fr.torralio.settings.settings

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import fr.torralio.user.authentication.models.SocialOptInUserInfo

/**
 * Model class to store extra parameters if needed
 */
sealed class Parameters : Parcelable {
    /**
     * Store parameters for the email authentication
     * @property email user's email
     */
    class AuthenticationParameters(val email: String) : Parameters() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The email is written as a plain string, and createFromParcel reads that single value
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(email)
        }

        companion object CREATOR : Parcelable.Creator<AuthenticationParameters> {
            override fun createFromParcel(parcel: Parcel): AuthenticationParameters {
                // readString is typed nullable, but email is never null when written, so the !!
                // only fails on a malformed parcel.
                return AuthenticationParameters(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AuthenticationParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Store parameters for the Forgot Password browser
     * @property uri forgot password url
     */
    class ForgotPasswordParameters(val uri: Uri) : Parameters() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The Uri is parceled with its own class name, so reading it needs a class loader that
            // can resolve it.
            parcel.writeParcelable(uri, flags)
        }

        companion object CREATOR : Parcelable.Creator<ForgotPasswordParameters> {
            override fun createFromParcel(parcel: Parcel): ForgotPasswordParameters {
                return ForgotPasswordParameters(
                    parcel.readParcelable<Uri>(ForgotPasswordParameters::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ForgotPasswordParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Store parameters for Google social
     */
    class GoogleParameters(val intent: Intent? = null, val userInfo: SocialOptInUserInfo? = null) : Parameters() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Either value may be null; writeParcelable records a null marker, and the reader restores
         * intent first, then userInfo, matching this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(intent, flags)
            parcel.writeParcelable(userInfo, flags)
        }

        companion object CREATOR : Parcelable.Creator<GoogleParameters> {
            override fun createFromParcel(parcel: Parcel): GoogleParameters {
                // These reads have no !!, so absent values come back as null, as the constructor
                // defaults allow.
                return GoogleParameters(
                    parcel.readParcelable(GoogleParameters::class.java.classLoader),
                    parcel.readParcelable(GoogleParameters::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<GoogleParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
