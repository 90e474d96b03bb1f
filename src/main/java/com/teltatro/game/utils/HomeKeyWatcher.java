/*
 * Listens for the system broadcast sent when system dialogs close, and turns its "reason" extra
 * into one of four listener callbacks. The receiver is only created by setOnHomePressedListener,
 * so that method must run before register; until then register and unregister do nothing. Each
 * register should be paired with one unregister on the same receiver. The reason strings are
 * matched exactly, and any reason not listed is ignored.
 */
package com.teltatro.game.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class HomeKeyWatcher {
    private Context context;
    private IntentFilter filter;
    private OnHomePressedListener listener;
    private HomeKeyReceiver receiver;

    /**
     * Key of the string extra that says why the dialogs were closed.
     */
    private static final String EXTRA_REASON = "reason";

    /**
     * Reason values matched against the extra. "recentapps", "assist" and "voiceinteraction" all
     * lead to onRecentApps.
     */
    private static final String REASON_RECENT_APPS = "recentapps";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_ASSIST = "assist";
    private static final String REASON_VOICE_INTERACTION = "voiceinteraction";
    private static final String REASON_LOCK = "lock";
    private static final String REASON_DREAM = "dream";

    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void register() {
        if (receiver != null) {
            // On API 33 and up, the overload that takes an export flag is used and the receiver is
            // registered as exported. Older versions only offer the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public void unregister() {
        if (receiver != null) {
            // The platform throws IllegalArgumentException if this receiver is not currently
            // registered, so call this only after a matching register.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Builds a fresh receiver on every call. If one is already registered, unregister should run
     * first, because unregister only knows the newest receiver.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
        receiver = new HomeKeyReceiver();
    }

    class HomeKeyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The reason may be null. Each comparison is called on the constant, so a null
                // reason matches no branch and no callback fires.
                String reason = intent.getStringExtra(EXTRA_REASON);
                if (REASON_HOME_KEY.equals(reason)) {
                    // The listener is read at delivery time, so a null listener just drops the
                    // event.
                    if (listener != null){
                        listener.onHomePressed();
                    }
                } else if(REASON_RECENT_APPS.equals(reason)
                        || REASON_ASSIST.equals(reason)
                        || REASON_VOICE_INTERACTION.equals(reason)) {
                    if (listener != null){
                        listener.onRecentApps();
                    }
                } else if(REASON_LOCK.equals(reason)) {
                    if (listener != null){
                        listener.onLock();
                    }
                } else if(REASON_DREAM.equals(reason)) {
                    if (listener != null){
                        listener.onDream();
                    }
                }
            }
        }
    }

    public interface OnHomePressedListener {
        void onRecentApps();
        void onHomePressed();
        void onLock();
        void onDream();
    }
}
