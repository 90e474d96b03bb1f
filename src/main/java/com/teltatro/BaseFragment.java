/*
 * Fragment base that runs an action only after a guest check. checkGuestAndRun invokes the
 * callback at once when skipping is allowed or the session is not a guest. For a guest it builds a
 * non-cancelable dialog: its later button runs the callback and its sign-up button opens the
 * sign-up screen. The dialog is kept in a field so onDestroy can dismiss it.
 */
package com.teltatro;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.teltatro.kotlin.utils.ActivityUtil;
import com.teltatro.ui.SignUpActivity;

import org.jetbrains.annotations.Nullable;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.prefs.AppPreferences;

public class BaseFragment extends Fragment {
    @Nullable
    private AlertDialog signUpAlert;

    /**
     * The dialog and button index are ignored, and with a null action the later button only closes
     * the dialog.
     */
    private static final void invokeNegativeCallback(Function0 action, DialogInterface dialog, int which) {
        if (action != null) {
            action.invoke();
        }
    }

    private static final void openSignUpActivity(DialogInterface dialog, int which) {
        // Opens the sign-up screen with the is_goto_HomeActivity_tag extra set to false.
        ActivityUtil.INSTANCE.startActivityWithParams(SignUpActivity.class, MapsKt.mapOf(TuplesKt.to("is_goto_HomeActivity_tag", Boolean.FALSE)));
    }

    public final void checkGuestAndRun(boolean canSkip, @Nullable Function0<Unit> whenGuest) {
        if (canSkip) {
            if (whenGuest != null) {
                whenGuest.invoke();
                return;
            }
            return;
        }
        if (AppPreferences.getInstance().getSessionIsGuest()) {
            // Wraps the fragment's context in the LearnAlertDialog style; requireContext needs the
            // fragment to be attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.LearnAlertDialog));
            builder.setTitle(R.string.need_login);
            builder.setMessage(R.string.need_login_hint);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.later, (dialog, which) -> {
                invokeNegativeCallback(whenGuest, dialog, which);
            });
            builder.setPositiveButton(R.string.signup, (dialog, which) -> {
                openSignUpActivity(dialog, which);
            });
            // The dialog is stored before the attachment check, so a dialog that was never shown
            // can still be dismissed in onDestroy.
            signUpAlert = builder.create();
            // The dialog is shown only while the fragment is added; if it is not added, nothing
            // happens and the callback does not run.
            if (isAdded()) {
                AlertDialog alertDialog = signUpAlert;
                if (alertDialog != null) {
                    alertDialog.show();
                    return;
                }
                return;
            }
            return;
        }
        if (whenGuest != null) {
            whenGuest.invoke();
        }
    }

    @Nullable
    public final AlertDialog getSignUpAlert() {
        return this.signUpAlert;
    }

    @Override
    public void onDestroy() {
        AlertDialog alertDialog = this.signUpAlert;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void setSignUpAlert(@Nullable AlertDialog alertDialog) {
        this.signUpAlert = alertDialog;
    }
}
