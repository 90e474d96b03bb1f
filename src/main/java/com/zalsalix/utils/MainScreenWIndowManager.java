/*
 * Queues pop-up windows for the main screen and posts them one at a time in a fixed priority.
 * Callers raise static flags and payloads through the setters. chooseWindowDisplay picks the
 * highest pending flag, lowers it (except for the revive dialog) and posts a new
 * WindowDisplayOrder carrying only that choice through the poster LiveData. Storing a non-null
 * streak warning payload, or a revive payload whose first value is true, triggers a choice at
 * once. clear drops everything and posts an empty order. All state is static, so every caller
 * shares one queue.
 */
package com.zalsalix.utils;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Triple;

/**
 * Main Screen中的窗口管理器：
 * <p>
 * 按顺序通过 poster 通知 Main Screen 显示下一个待显示的窗口
 */
public final class MainScreenWIndowManager {

    /**
     * The only instance. Its getters and setters read and write the static fields, so they all act
     * on the shared state.
     */
    @NonNull3
    public static final MainScreenWIndowManager INSTANCE = new MainScreenWIndowManager();
    /**
     * Holds the latest order. Observers that are inactive while two orders are posted see only the
     * later one. Because setValue is used, posting must happen on the main thread.
     */
    @NonNull3
    private static final MutableLiveData<WindowDisplayOrder> poster = new MutableLiveData<>();
    /**
     * Pending flags: true means the window waits for chooseWindowDisplay, which lowers the flag of
     * the window it posts.
     */
    private static boolean showNewUserIntro = false;
    private static boolean showNewCourse = false;
    private static boolean showNewMessage = false;
    private static boolean showStreakRemainder = false;
    private static boolean showStreakWarning = false;
    private static boolean showReviveDialog = false;
    /**
     * Copied into the order when the streak warning is chosen; making that choice does not clear
     * it.
     */
    @Nullable2
    private static Rect streakWarningPayload = null;
    /**
     * A first value of true makes setReviveDialogPayload trigger a choice. The whole triple is
     * passed on in the revive order.
     */
    @Nullable2
    private static Triple<Boolean, ? extends List<String>, String> reviveDialogPayload = null;
    private static boolean showAppRate = false;

    private MainScreenWIndowManager() {
    }

    // The window to display, posted to subscribers
    public static final class WindowDisplayOrder {
        /**
         * All flags start false and payloads null, so an order built with no setter calls, like
         * the one clear posts, asks for no window.
         */
        private boolean showNewUserIntro = false;
        private boolean showNewCourse = false;
        private boolean showNewMessage = false;
        private boolean showStreakRemainder = false;
        private boolean showStreakWarning = false;
        private boolean showReviveDialog = false;
        @Nullable2
        private Rect streakWarningPayload = null;
        @Nullable2
        private Triple<Boolean, ? extends List<String>, String> reviveDialogPayload = null;
        private boolean showAppRate = false;

        public final boolean getShowNewUserIntro() {
            return this.showNewUserIntro;
        }

        public final void setShowNewUserIntro(boolean show) {
            this.showNewUserIntro = show;
        }

        public final boolean getShowNewCourse() {
            return this.showNewCourse;
        }

        public final void setShowNewCourse(boolean show) {
            this.showNewCourse = show;
        }

        public final boolean getShowNewMessage() {
            return this.showNewMessage;
        }

        public final void setShowNewMessage(boolean show) {
            this.showNewMessage = show;
        }

        public final boolean getShowStreakRemainder() {
            return this.showStreakRemainder;
        }

        public final void setShowStreakRemainder(boolean show) {
            this.showStreakRemainder = show;
        }

        public final boolean getShowStreakWarning() {
            return this.showStreakWarning;
        }

        public final void setShowStreakWarning(boolean show) {
            this.showStreakWarning = show;
        }

        public final boolean getShowReviveDialog() {
            return this.showReviveDialog;
        }

        public final void setShowReviveDialog(boolean show) {
            this.showReviveDialog = show;
        }

        @Nullable2
        public final Rect getStreakWarningPayload() {
            return this.streakWarningPayload;
        }

        public final void setStreakWarningPayload(@Nullable2 Rect rect) {
            this.streakWarningPayload = rect;
        }

        @Nullable2
        public final Triple<Boolean, List<String>, String> getReviveDialogPayload() {
            // The cast only narrows the stored wildcard type to List<String>; the same Triple is
            // returned.
            return (Triple<Boolean, List<String>, String>) (Triple) this.reviveDialogPayload;
        }

        public final void setReviveDialogPayload(@Nullable2 Triple<Boolean, ? extends List<String>, String> payload) {
            this.reviveDialogPayload = payload;
        }

        public final boolean getShowAppRate() {
            return this.showAppRate;
        }

        public final void setShowAppRate(boolean show) {
            this.showAppRate = show;
        }

        @NonNull3
        public final String dumpSelf() {
            StringBuilder sb = new StringBuilder();
            sb.append("dumpSelf: newUser: ");
            sb.append(this.showNewUserIntro);
            sb.append(" course: ");
            sb.append(this.showNewCourse);
            sb.append(" message: ");
            sb.append(this.showNewMessage);
            sb.append("  reminder: ");
            sb.append(this.showStreakRemainder);
            sb.append("  warning: ");
            sb.append(this.showStreakWarning);
            sb.append("  revive: ");
            sb.append(this.showReviveDialog);
            return sb.toString();
        }
    }

    // Poster that other components can subscribe to

    @NonNull3
    public final MutableLiveData<WindowDisplayOrder> getPoster() {
        return poster;
    }

    public final boolean getShowNewUserIntro() {
        return showNewUserIntro;
    }

    public final void setShowNewUserIntro(boolean show) {
        showNewUserIntro = show;
    }

    public final boolean getShowNewCourse() {
        return showNewCourse;
    }

    public final void setShowNewCourse(boolean show) {
        showNewCourse = show;
    }

    public final boolean getShowNewMessage() {
        return showNewMessage;
    }

    public final void setShowNewMessage(boolean show) {
        showNewMessage = show;
    }

    public final boolean getShowStreakRemainder() {
        return showStreakRemainder;
    }

    public final void setShowStreakRemainder(boolean show) {
        showStreakRemainder = show;
    }

    public final boolean getShowStreakWarning() {
        return showStreakWarning;
    }

    public final void setShowStreakWarning(boolean show) {
        showStreakWarning = show;
    }

    public final boolean getShowReviveDialog() {
        return showReviveDialog;
    }

    public final void setShowReviveDialog(boolean show) {
        showReviveDialog = show;
    }

    @Nullable2
    public final Rect getStreakWarningPayload() {
        return streakWarningPayload;
    }

    /**
     * Only stores the payload and triggers a choice; it does not raise showStreakWarning. The
     * warning therefore appears only if that flag was set earlier and no higher flag is pending. A
     * null payload is stored with no choice, which clear relies on.
     */
    public final void setStreakWarningPayload(@Nullable2 Rect rect) {
        streakWarningPayload = rect;
        if (rect != null) {
            chooseWindowDisplay();
        }
    }

    @Nullable2
    public final Triple<Boolean, List<String>, String> getReviveDialogPayload() {
        return (Triple<Boolean, List<String>, String>) (Triple) reviveDialogPayload;
    }

    /**
     * Same pattern for the revive dialog: a null payload, or one whose first value is false, is
     * stored without a choice. showReviveDialog must already be true for the revive window to be
     * picked.
     */
    public final void setReviveDialogPayload(@Nullable2 Triple<Boolean, ? extends List<String>, String> payload) {
        reviveDialogPayload = payload;
        if (payload != null && payload.getFirst().booleanValue()) {
            chooseWindowDisplay();
        }
    }

    public final boolean getShowAppRate() {
        return showAppRate;
    }

    public final void setShowAppRate(boolean show) {
        showAppRate = show;
    }

    /**
     * Checks the flags in this order: app rate, new user intro, new course, new message, streak
     * warning, revive dialog, streak reminder. It posts at most one order per call, and nothing
     * when no flag is set. Example: with new course and streak warning both pending, the first
     * call posts the course and lowers its flag, and the next call posts the warning.
     */
    public final void chooseWindowDisplay() {
        if (showAppRate) {
            WindowDisplayOrder windowDisplayOrder = new WindowDisplayOrder();
            // The flag is lowered before posting, so a later call, even one made by an observer
            // reacting to this post, picks the next pending window.
            showAppRate = false;
            windowDisplayOrder.setShowAppRate(true);
            poster.setValue(windowDisplayOrder);
            return;
        }
        if (showNewUserIntro) {
            WindowDisplayOrder windowDisplayOrder2 = new WindowDisplayOrder();
            showNewUserIntro = false;
            windowDisplayOrder2.setShowNewUserIntro(true);
            poster.setValue(windowDisplayOrder2);
            return;
        }
        if (showNewCourse) {
            WindowDisplayOrder windowDisplayOrder3 = new WindowDisplayOrder();
            showNewCourse = false;
            windowDisplayOrder3.setShowNewCourse(true);
            poster.setValue(windowDisplayOrder3);
            return;
        }
        if (showNewMessage) {
            WindowDisplayOrder windowDisplayOrder4 = new WindowDisplayOrder();
            showNewMessage = false;
            windowDisplayOrder4.setShowNewMessage(true);
            poster.setValue(windowDisplayOrder4);
            return;
        }
        if (showStreakWarning) {
            WindowDisplayOrder windowDisplayOrder5 = new WindowDisplayOrder();
            showStreakWarning = false;
            windowDisplayOrder5.setStreakWarningPayload(streakWarningPayload);
            windowDisplayOrder5.setShowStreakWarning(true);
            poster.setValue(windowDisplayOrder5);
            return;
        }
        if (showReviveDialog) {
            // This branch does not lower showReviveDialog. Each further call posts the revive
            // order again, and the streak reminder below stays blocked until that flag is set to
            // false through its setter or clear.
            WindowDisplayOrder windowDisplayOrder6 = new WindowDisplayOrder();
            windowDisplayOrder6.setShowReviveDialog(true);
            windowDisplayOrder6.setReviveDialogPayload(reviveDialogPayload);
            poster.setValue(windowDisplayOrder6);
            return;
        }
        if (showStreakRemainder) {
            showStreakRemainder = false;
            WindowDisplayOrder windowDisplayOrder7 = new WindowDisplayOrder();
            windowDisplayOrder7.setShowStreakRemainder(true);
            poster.setValue(windowDisplayOrder7);
        }
    }

    /**
     * Resets every flag and payload and posts an empty order so observers can dismiss what they
     * show. The payload setters, given null, store null without triggering a choice.
     */
    public final void clear() {
        showNewUserIntro = false;
        showNewCourse = false;
        showNewMessage = false;
        showStreakRemainder = false;
        showReviveDialog = false;
        setReviveDialogPayload(null);
        showStreakWarning = false;
        setStreakWarningPayload(null);
        showAppRate = false;
        poster.setValue(new WindowDisplayOrder());
    }
}
