package com.teltatro.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission checks for an activity. Permissions are given as pairs of the permission
 * name and the text shown to the user when it is denied; a denial leads to a dialog that opens the
 * app's system settings.
 */
public class PermissionUtils {

    /** Called once every requested permission is granted. */
    public interface PermissionCallback {
        void onAllGranted();
    }

    private static final String MIC_DESCRIPTION = "Microphone: to record and score your speaking";
    private static final String STORAGE_DESCRIPTION = "Storage: to choose pictures from your device";

    @SuppressWarnings("unchecked")
    public static final Pair<String, String>[] RECORD_PERMISSIONS = new Pair[]{
            new Pair<>(Manifest.permission.RECORD_AUDIO, MIC_DESCRIPTION)};
    @SuppressWarnings("unchecked")
    public static final Pair<String, String>[] RECORD_PERMISSION = RECORD_PERMISSIONS;
    @SuppressWarnings("unchecked")
    public static final Pair<String, String>[] PERMISSION_MIC = RECORD_PERMISSIONS;
    @SuppressWarnings("unchecked")
    public static final Pair<String, String>[] REQUEST_RECORD_AUDIO = RECORD_PERMISSIONS;
    /** What the recording screens need: the microphone. */
    @SuppressWarnings("unchecked")
    public static final Pair<String, String>[] REQUIRED_PERMISSIONS = RECORD_PERMISSIONS;

    private final Activity activity;
    private boolean finishWhenTurnDownFromSetting;
    /** Descriptions of the permissions asked for, by permission name. */
    private final Map<String, String> descriptions = new HashMap<>();

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /** Storage permission for picking images; from API 33 the media-images permission. */
    @SuppressWarnings("unchecked")
    public static Pair<String, String>[] getStoragePermissionsPair() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return new Pair[]{new Pair<>(permission, STORAGE_DESCRIPTION)};
    }

    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the settings dialog finishes the activity when the user declines to go to settings. */
    public void setIsFinishWhenTurnDownFromSetting(boolean finish) {
        this.finishWhenTurnDownFromSetting = finish;
    }

    /** True if any of the permissions is not yet granted; their descriptions are remembered. */
    public boolean needRequestPermissions(Pair<String, String>... permissions) {
        boolean need = false;
        for (Pair<String, String> permission : permissions) {
            descriptions.put(permission.first, permission.second);
            if (ContextCompat.checkSelfPermission(activity, permission.first) != PackageManager.PERMISSION_GRANTED) {
                need = true;
            }
        }
        return need;
    }

    /** Asks the system for the permissions, with request code 0. */
    public void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

    public List<String> getDeniedPermissions(String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }

    public List<String> getPermissionDescriptions(List<String> permissions) {
        List<String> texts = new ArrayList<>();
        for (String permission : permissions) {
            String description = descriptions.get(permission);
            texts.add(description != null ? description : permission);
        }
        return texts;
    }

    /** Explains the denied permissions and offers to open the app's settings page. */
    public AlertDialog showGoSettingDialog(final Activity activity, List<String> descriptions) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Permission required")
                .setMessage(TextUtils.join("\n", descriptions))
                .setCancelable(false)
                .setPositiveButton("Settings", (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (finishWhenTurnDownFromSetting) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
