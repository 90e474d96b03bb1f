/*
 * Starts Google Sign-In from an activity and signs the user out, each time building the same
 * options (ID, profile, email and an ID token for a fixed web client ID) and a client bound to the
 * given activity. The sign-in result comes back to that activity's onActivityResult under request
 * code 100, which RS_RC exposes.
 */
package com.teltatro.utils.bussiness

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleSignInHelper {
    private const val RC_SIGN_IN = 100

    /**
     * Callers compare this with the request code in onActivityResult to pick out the sign-in
     * result.
     */
    val RS_RC: Int
        get() = RC_SIGN_IN

    fun signIn(activity: Activity) {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)

        // start the sign-in activity
        val signInIntent = mGoogleSignInClient.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * A null activity makes this a no-op.
     */
    fun signOut(activity: Activity?) {
        activity?.let {
            // Configure Google Sign In
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestProfile()
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build()

            val mGoogleSignInClient = GoogleSignIn.getClient(it, gso)
            // The returned Task is not awaited, so sign-out completes asynchronously.
            mGoogleSignInClient.signOut()
        }

    }
}
