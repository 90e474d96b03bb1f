/*
 * Base screen that wraps its context in the language chosen by LanguageHelper, runs the subclass
 * hooks initViews, setupListeners and initData on create, and offers onResumeHook and onStopHook.
 * It also runs a runtime-permission flow. checkPermissions asks ClickUtils2 whether any permission
 * still needs granting, then either sends a request or runs the stored callback.
 * onRequestPermissionsResult then either runs that callback or shows a denial dialog. Three flags
 * shared by these two methods stop a second request from starting while one is pending or its
 * dialog is open.
 */
package com.teltatro.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;

import com.zendavo.utils.T;
import com.teltatro.data.LanguageUtils;
import com.teltatro.data.startup.AppInitializer;
import com.teltatro.data.session.SettingsManager;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.ClickUtils2.ClickAction;
import com.teltatro.utils.LanguageHelper;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements Toolbar.OnMenuItemClickListener {
    protected static final String SAVE_STATE_KEY = "key_save_state";
    /**
     * Set true in onDestroy and false again in onCreate; subclasses read it through
     * isActivityDestroyed.
     */
    private boolean destroyed = false;
    /**
     * Cleared after a denial so that the next checkPermissions call is skipped once; that skipped
     * call sets it back to true.
     */
    private boolean permissionCheckEnabled = true;
    private boolean isRequestingPermission = false;
    private boolean isPermissionDialogShowing = false;
    /**
     * Last non-null callback passed to checkPermissions, run when no permission is needed or when
     * all requested ones are granted.
     */
    private ClickAction permissionCallback;
    private ClickUtils2 permissionHelper;

    protected abstract void initViews();

    /**
     * Does nothing if no callback has been stored yet.
     */
    private void invokePermissionCallback() {
        if (this.permissionCallback != null) {
            this.permissionCallback.onAction();
        }
    }

    protected abstract void setupListeners();

    protected boolean isActivityDestroyed() {
        return this.destroyed;
    }

    protected void onResumeHook() {
    }

    protected abstract void initData(Bundle bundle);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected int getDimensionPixel(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    protected void showShortToast(int id) {
        T.showShort(this, getResources().getString(id));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request is over whatever the answer, so a later checkPermissions call may start a
        // new one.
        this.isRequestingPermission = false;
        // Only request code 0 counts as success; any other code, or any denied entry, takes the
        // denial path below.
        if (requestCode == 0 && ClickUtils2.allGranted(grantResults)) {
            this.permissionCheckEnabled = true;
            invokePermissionCallback();
            return;
        }
        // Collects the denied names so they can be turned into one message for the dialog.
        List<String> deniedMessage = this.permissionHelper.getDeniedPermissions(permissions, grantResults);
        // Together these flags block checkPermissions until the dialog is dismissed and one call
        // has been skipped.
        this.permissionCheckEnabled = false;
        this.isPermissionDialogShowing = true;
        this.permissionHelper.showPermissionDialog(this, this.permissionHelper.buildDeniedMessage(deniedMessage)).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseActivity.this.isPermissionDialogShowing = false;
            }
        });
    }

    /**
     * Same as the three-argument form with isFinishWhenTurnDown set to false.
     */
    protected void checkPermissions(ClickAction onActionListener, Pair<String, String>... permissions) {
        checkPermissions(false, onActionListener, permissions);
    }

    /**
     * Example: with nothing granted, a first call sets isRequestingPermission and sends the
     * request. A call made before the result arrives is blocked and only re-arms checking. After a
     * denial, the first call is skipped and the second one requests again. With everything already
     * granted, the callback runs at once.
     */
    protected void checkPermissions(boolean isFinishWhenTurnDown, ClickAction onActionListener, Pair<String, String>... permissions) {
        if (this.permissionHelper == null) {
            this.permissionHelper = new ClickUtils2();
        }
        // A null listener keeps the callback stored by an earlier call.
        if (onActionListener != null) {
            this.permissionCallback = onActionListener;
        }
        this.permissionHelper.setIsFinishWhenTurnDownFromSetting(isFinishWhenTurnDown);
        if (this.permissionCheckEnabled && !this.isRequestingPermission && !this.isPermissionDialogShowing) {
            String[] permissionValues;
            if (this.permissionHelper.isPermissionRequired(permissions)) {
                // Only the first element of each pair is sent as a permission name; the second is
                // not read here.
                permissionValues = new String[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    permissionValues[i] = permissions[i].first;
                }
                this.isRequestingPermission = true;
                this.permissionHelper.requestPermissions(this, permissionValues);
                return;
            }
            invokePermissionCallback();
            return;
        }
        // Reached only when a check was blocked; re-arming here lets the next call go through once
        // no request or dialog is pending.
        this.permissionCheckEnabled = true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Done in attachBaseContext so that the activity's resources come from the
        // language-wrapped context.
        LanguageHelper lh = LanguageHelper.getInstance(newBase);
        super.attachBaseContext(lh.wrapContext(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With "auto-detect", a system configuration change may restart the app from
        // PreLoadActivity after AppInitializer.initialize runs. With a fixed language, the helper
        // is only refreshed.
        if (SettingsManager.getInstance(getApplicationContext()).getAppLanguage().equals("auto-detect")) {
            if (LanguageUtils.shouldRestartLanguage(getApplicationContext())) {
                AppInitializer.initialize();
                Intent intent = new Intent(this, PreLoadActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(335544320);
                startActivity(intent);
                return;
            }
            return;
        }
        LanguageHelper.getInstance(getApplicationContext()).refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.destroyed = false;
        // Registration happens before the subclass hooks run, and onDestroy undoes it with
        // unregister.
        AppState.register(this);
        initViews();
        setupListeners();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        AppState.unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the bundle so that initData can tell a restored instance from a fresh one by this
        // key.
        outState.putBoolean(SAVE_STATE_KEY, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopHook();
    }

    protected void onStopHook() {
    }
}
