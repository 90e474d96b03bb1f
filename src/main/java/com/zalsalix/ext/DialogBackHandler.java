/*
 * Routes the back gesture on a dialog to one Runnable. install always sets a key listener. On API
 * 33 and above it also registers a back-invoked callback on the dialog's dispatcher for as long as
 * the decor view stays attached.
 */
package com.zalsalix.ext;

import android.app.Dialog;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.RequiresApi;

/**
 * Handles back presses on a dialog through key events and, on API 33+, also through the
 * dialog's {@link OnBackInvokedDispatcher}.
 */
public final class DialogBackHandler {

    private DialogBackHandler() {
    }

    public static void install(Dialog dialog, Runnable onBack) {
        // setOnKeyListener holds a single listener, so install replaces any key listener set on
        // the dialog earlier.
        dialog.setOnKeyListener((dialogInterface, i, event) -> {
            if (i != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Runs onBack once per press, on release, and skips canceled presses. Both the down
            // and up events are consumed, so the dialog's own back handling does not run.
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBack.run();
            }
            return true;
        });
        // The API 33 types live in the nested class so they are touched only after this check
        // passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33.install(dialog, onBack);
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private static final class Api33 {
        static void install(Dialog dialog, Runnable onBack) {
            View decor = dialog.getWindow().getDecorView();
            OnBackInvokedDispatcher dispatcher = dialog.getOnBackInvokedDispatcher();
            OnBackInvokedCallback callback = onBack::run;
            View.OnAttachStateChangeListener attachListener =
                    new View.OnAttachStateChangeListener() {
                        // Keeps register and unregister paired, so repeated attach events do not
                        // add the callback twice and a detach does not remove it when it is
                        // absent.
                        private boolean registered;

                        @Override
                        public void onViewAttachedToWindow(View v) {
                            if (!registered) {
                                dispatcher.registerOnBackInvokedCallback(
                                        OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
                                registered = true;
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            if (registered) {
                                dispatcher.unregisterOnBackInvokedCallback(callback);
                                registered = false;
                            }
                        }
                    };
            decor.addOnAttachStateChangeListener(attachListener);
            // If the decor view is already attached, no attach event will come, so registration
            // happens here.
            if (decor.isAttachedToWindow()) {
                attachListener.onViewAttachedToWindow(decor);
            }
        }
    }
}
