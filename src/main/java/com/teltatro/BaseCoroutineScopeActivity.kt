/*
 * Base activity that ties a main-thread coroutine scope to its own lifetime and shows the guest
 * sign-up dialogs. Coroutines launched on the activity use the MainScope context and are cancelled
 * in onDestroy. For subclasses implementing BackNavigationHandler, back presses go through
 * handleBackNavigation. The back callback is re-added after every fragment resume and in
 * onPostResume, so it stays the last-added callback, which the dispatcher tries first.
 */
package com.teltatro

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.ui.LoginActivity
import com.teltatro.ui.SignUpActivity
import com.teltatro.utils.common.AuthHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.prefs.AppPreferences
import kotlin.coroutines.CoroutineContext

/**
 * 用于控制Activity生命周期中协程的范围使用，防止
 * 协程一直未关闭导致内存泄漏
 */
open class BaseCoroutineScopeActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Backs coroutineContext. cancel() in onDestroy cancels this job and every child launched on
     * the activity.
     */
    private val mainSpp = MainScope()

    private val navigationBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    private val navigationFragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            refreshBackCallback()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = mainSpp.coroutineContext

    fun getScope(): CoroutineScope {
        return this
    }

    var signUpAlert: AlertDialog? = null

    /**
     * If postponeCheck is true, or the session is not a guest, mAction runs at once. For a guest,
     * a non-cancelable dialog runs mAction only when keep-guest-access is chosen. The sign-up
     * button opens SignUpActivity and never runs it. A null mAction means nothing runs in any
     * branch.
     */
    fun checkGuestPremium(postponeCheck: Boolean, mAction: (() -> Unit)?) {
        if (postponeCheck) {
            mAction?.invoke()
            return
        }
        if (AppPreferences.getInstance().sessionIsGuest) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.RoundedDialogStyle))
            builder.setTitle(R.string.hello_tip)
            builder.setMessage(R.string.pop_quiz_sign_up)

            builder.setCancelable(false)
            builder.setNegativeButton(R.string.pop_quiz_keep_guest_access) { dialog, which -> mAction?.invoke() }
            builder.setPositiveButton(R.string.tip_sign_up) { dialog, which -> goToSignUp(dialog, which) }
            signUpAlert = builder.create()
            // When the activity is finishing, the dialog is still kept in signUpAlert but is not
            // shown.
            if (!isFinishing) {
                signUpAlert?.show()
            }
        } else {
            mAction?.invoke()
        }
    }

    fun checkGuestPremiumValid() {
        // The dialog appears only when all three hold: guest session, paid member, and
        // authentication older than one week. Otherwise nothing happens. There is no callback, so
        // both buttons only start another activity.
        if (AppPreferences.getInstance().sessionIsGuest && AuthHelper.isPaidMember(MainApplication.getContext()) && AuthHelper.isAuthOlderThanOneWeek(MainApplication.getContext())) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.RoundedDialogStyle))
            builder.setTitle(R.string.hello_tip)
            builder.setMessage(R.string.pop_quiz_sign_up)

            builder.setCancelable(false)
            builder.setNegativeButton(R.string.sign_in) { dialog, which -> goToLogin(dialog, which) }
            builder.setPositiveButton(R.string.tip_sign_up) { dialog, which -> goToSignUpFromValid(dialog, which) }
            signUpAlert = builder.create()
            if (!isFinishing) {
                signUpAlert?.show()
            }
        }
    }

    private fun goToSignUp(dialog: DialogInterface, which: Int) {
        ActivityUtil.startActivityWithParams(SignUpActivity::class.java, mapOf("is_goto_HomeActivity_tag" to false))
    }

    private fun goToLogin(dialog: DialogInterface, which: Int) {
        ActivityUtil.startActivityWithParams(LoginActivity::class.java)
    }

    private fun goToSignUpFromValid(dialog: DialogInterface, which: Int) {
        ActivityUtil.startActivityWithParams(SignUpActivity::class.java, mapOf("is_goto_HomeActivity_tag" to false))
    }

    private fun refreshBackCallback() {
        // Removing first keeps a single registration. Re-adding puts the callback last, so the
        // dispatcher calls it before callbacks that fragments added since.
        navigationBackCallback.remove()
        onBackPressedDispatcher.addCallback(this, navigationBackCallback)
    }

    open fun handleBackNavigation() {
        // Disabling during dispatch makes onBackPressed skip this callback and reach the next
        // enabled one or the default back behaviour. The finally block re-enables it even if that
        // throws. Overrides can call super to fall through to that behaviour.
        navigationBackCallback.isEnabled = false
        try {
            onBackPressedDispatcher.onBackPressed()
        } finally {
            navigationBackCallback.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this is BackNavigationHandler) {
            supportFragmentManager.registerFragmentLifecycleCallbacks(navigationFragmentCallbacks, true)
            refreshBackCallback()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (this is BackNavigationHandler) {
            refreshBackCallback()
        }
    }

    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(navigationFragmentCallbacks)
        // Dismissed before super.onDestroy so the dialog does not outlive the activity window.
        signUpAlert?.dismiss()
        cancel()
        super.onDestroy()
    }
}
