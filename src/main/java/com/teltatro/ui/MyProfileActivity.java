/*
 * Shows the signed-in user's profile screen: avatar, nickname, login email, a password entry,
 * membership status and a logout button. Profile fields come from UserProfileStore, keyed by the
 * session user id from MessageManager. They are reloaded together with membership status in
 * onResume, so edits made in SetNameActivity, SetEmailActivity or a purchase screen appear on
 * return. Changing the avatar runs a chain: pickImage, onActivityResult, startCrop into a temp
 * file, onCropResult uploading with AvatarUploadTask, avatarListener saving the returned url
 * through UpdateNameTask, then profileRefreshListener calling refreshProfile. Logout first runs a
 * SyncTask and clears the session and local user data only after the sync succeeds or the user
 * chooses to log out anyway.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.model.ImmersePaths;
import com.teltatro.model.UserProfile;
import com.teltatro.model.db.UserDataCleaner;
import com.teltatro.model.db.UserProfileStore;
import com.teltatro.model.prefs.MessageManager;
import com.teltatro.ui.sync.SyncTask;
import com.teltatro.ui.immerse.ImmersePurchaseActivity;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.helper.PremiumChecker;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.member.GamePurchaseActivity;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.ImageFileUtil;
import com.teltatro.utils.api.task.ApiTask;
import com.teltatro.utils.api.task.AvatarUploadTask;
import com.teltatro.utils.api.task.UpdateNameTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class MyProfileActivity extends BaseActivity {
    private static final String TAG = "MyProfileActivity";
    private HeaderBar headerBar;
    private TextView nickName;
    private TextView email;
    private ImageView userIcon;
    private UserProfile userProfile;
    private Button logoutButton;

    private View iconContainer;
    private View nickNameContainer;
    private View emailContainer;
    private View pwdContainer;
    private View mask;

    private TextView goPremium;
    private TextView memberText;
    private RelativeLayout accountStatus;
    private RelativeLayout freeLayout;
    private RelativeLayout premiumLayout;

    /**
     * Second step of the avatar chain. On result code "0" it reads the "url" field from the
     * upload's JSON result data and saves it to the profile by passing it as the second argument
     * of UpdateNameTask. If the data can't be parsed or has no url, the exception is caught and no
     * update is sent, so the profile is left unchanged.
     */
    private ApiTask.TaskListener avatarListener = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {
            if (result != null && result.resultCode.equals("0")) {
                // save the uploaded avatar url to the profile.
                UpdateNameTask task = new UpdateNameTask(MyProfileActivity.this);
                task.setTaskListener(profileRefreshListener);

                try {
                    JSONObject jobj = new JSONObject(result.resultData);
                    String url = jobj.getString("url");
                    task.execute("", url, "","");
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {

        }
    };

    /**
     * Final step of the avatar chain. Only a "0" result reloads the profile, so a failed save
     * leaves the old avatar and nickname on screen.
     */
    private ApiTask.TaskListener profileRefreshListener = new ApiTask.TaskListener() {
        @Override
        public void onComplete(ApiTask.TaskResult result) {
            if (result != null && result.resultCode.equals("0")) {
                // refresh profile
                refreshProfile();
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onNetworkError() {

        }
    };

    /**
     * Request code checked in onActivityResult for a picked image. Cropping starts only when it
     * matches and the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_CUSTOM = 9162;

    /**
     * Handles the crop screen's result. RESULT_OK starts the upload with the argument "avatar".
     * The 404 branch shows the error carried in the result intent. Any other code, such as a
     * cancelled crop, does nothing.
     */
    private void onCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            AvatarUploadTask avatarTask = new AvatarUploadTask(this);
            avatarTask.setTaskListener(avatarListener);
            avatarTask.execute("avatar");

        } else if (resultCode == 404) {
            // cropping failed
            Toast.makeText(MyProfileActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Crops the picked image to a square and writes it to the fixed temp icon path. A leftover
     * file from an earlier crop is deleted first. If there is no such file, the parent directory
     * is created instead so the crop output has somewhere to go. Exactly one of the two runs per
     * call.
     */
    private void startCrop(Uri source) {
        String tempFilePath = ImmersePaths.getTempIconFile();
        File tempFile = new File(tempFilePath);
        if (tempFile.exists()) {
            tempFile.delete();
        } else {
            ImmersePaths.createDirectory(ImmersePaths.getTempIconFilePath(), false);
        }
        Crop.of(source, ImageFileUtil.toUri(new File(tempFilePath)))
                .asSquare().start(this);
    }

    /**
     * Switches the account row between the free and member layouts. If reading membership throws
     * IOException, both flags stay false and the free layout is shown. The row is enabled only for
     * free users, so its click listener opens a purchase screen only for them. When both flags are
     * true, the premium-plus label is set last and wins.
     */
    private void refreshMemberStatus() {
        boolean isPremium = false;
        boolean isPremiumPlus = false;
        try {
            isPremium = AccountUtils.isPremium(getApplicationContext());
            isPremiumPlus = AccountUtils.isPremiumPlus(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!isPremium && !isPremiumPlus) {
            accountStatus.setEnabled(true);
            premiumLayout.setVisibility(View.GONE);
            freeLayout.setVisibility(View.VISIBLE);
        } else {
            premiumLayout.setVisibility(View.VISIBLE);
            freeLayout.setVisibility(View.GONE);
            accountStatus.setEnabled(false);
            if (isPremium) {
                memberText.setText(getString(R.string.label_premium));
            }
            if (isPremiumPlus) {
                memberText.setText(getString(R.string.label_premiumplus));
            }
        }
    }

    /**
     * Reloads the profile for the current session user from the local store and redraws avatar,
     * nickname and email. The email field shows the session username, not a profile field. The
     * temporary UserProfile only carries the id and is replaced by the store's result.
     */
    private void refreshProfile() {
        UserProfileStore store = new UserProfileStore(this);
        userProfile = new UserProfile();
        userProfile.userId = MessageManager.getInstance(this).getSessionUserId();
        userProfile = store.getUserProfile(userProfile.userId);
        // ImageLoader fetches userPic asynchronously, so the avatar may appear after this method
        // returns.
        ImageLoader.getInstance().displayImage(userProfile.userPic, userIcon);

        nickName.setText(userProfile.nickName);
        email.setText(MessageManager.getInstance(this).getSessionUsername());
    }

    /**
     * Syncs local data before signing out; the mask covers the screen while the SyncTask runs. On
     * success, the session, local user data and audio manager state are cleared, PreLoadActivity
     * is started with NEW_TASK and CLEAR_TOP, and this activity finishes.
     */
    public void logout() {
        SyncTask task = new SyncTask(this, new SyncTask.SyncListener() {
            @Override
            public void onStart() {
                mask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                mask.setVisibility(View.GONE);

                // The same three resets appear in the force-logout button in onFailure; keep the
                // two lists in step.
                MessageManager.getInstance(getApplicationContext()).clearSession();
                UserDataCleaner.clearAll();
                ImmerseAudioManager.getInstance(MyProfileActivity.this).reset();
                Intent iMain = new Intent(MyProfileActivity.this, PreLoadActivity.class);
                iMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(iMain);
                finish();
            }

            @Override
            public void onFailure() {
                mask.setVisibility(View.GONE);
                // The failure dialog reuses the exit layout with swapped meanings. btn_cancel,
                // styled green, logs out without syncing. btn_ok, labelled upload, dismisses the
                // dialog and calls logout again to retry the sync. Each retry builds a new
                // SyncTask and can show this dialog again.
                final Dialog dialog = new Dialog(MyProfileActivity.this, R.style.BuShouDialog);
                dialog.setContentView(R.layout.dialog_exit);
                TextView t = dialog.findViewById(R.id.title);
                t.setText(R.string.warning_title);
                TextView content = dialog.findViewById(R.id.content);
                content.setText(R.string.logout_failed);

                AutofitTextView btnCancel = dialog.findViewById(R.id.btn_cancel);
                btnCancel.setText(R.string.logout);
                btnCancel.setBackgroundResource(R.drawable.btn_check_panel_next);
                btnCancel.setTextColor(getResources().getColor(R.color.global_common_green));
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Local data is cleared here even though the sync failed, so anything not
                        // yet synced is dropped.
                        MessageManager.getInstance(getApplicationContext()).clearSession();
                        UserDataCleaner.clearAll();
                        ImmerseAudioManager.getInstance(MyProfileActivity.this).reset();
                        Intent iMain = new Intent(MyProfileActivity.this, PreLoadActivity.class);
                        iMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(iMain);
                        dialog.dismiss();
                        finish();
                    }
                });

                Button btnOk = dialog.findViewById(R.id.btn_ok);
                btnOk.setText(R.string.upload);
                btnOk.setBackgroundResource(R.drawable.btn_attention_ok);
                btnOk.setTextColor(Color.WHITE);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        logout();
                    }
                });

                // Skips the dialog if the activity is already closing, since the sync result can
                // arrive after the user has left the screen.
                if (!MyProfileActivity.this.isFinishing())
                    dialog.show();
            }
        });

        task.start();
    }

    /**
     * Opens the crop library's image picker; its result comes back through onActivityResult.
     */
    public void pickImage() {
        Crop.pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picked image returned with RESULT_OK is cropped; its content Uri becomes the crop
        // source.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_CUSTOM && resultCode == Activity.RESULT_OK) {
            final Uri selectedUri = data.getData();
            startCrop(selectedUri);
        } else if (requestCode == 6709) {
            // result of the crop screen
            onCropResult(resultCode, data);
        }
    }

    /**
     * Loads the profile once to fill the nickname and email fields, then wires each row. The
     * avatar row goes to the picker; the nickname, email and password rows open their editing
     * screens; the logout button opens a confirmation dialog; the account row opens a purchase
     * screen. The avatar and membership views are only bound here and are filled in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile);

        UserProfileStore store = new UserProfileStore(this);
        userProfile = new UserProfile();
        userProfile.userId = MessageManager.getInstance(this).getSessionUserId();
        userProfile = store.getUserProfile(userProfile.userId);

        mask = findViewById(R.id.mask);
        nickName = findViewById(R.id.nick_name);
        nickName.setText(userProfile.nickName);
        nickNameContainer = findViewById(R.id.nick_name_container);

        email = findViewById(R.id.email);
        email.setText(MessageManager.getInstance(this).getSessionUsername());
        emailContainer = findViewById(R.id.email_container);

        pwdContainer = findViewById(R.id.pwd_container);
        iconContainer = findViewById(R.id.icon_container);
        iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is started through performAction, tagged with ClickUtils2.PICK_IMAGE,
                // rather than called directly.
                performAction(new ClickUtils2.ClickAction() {
                    @Override
                    public void onAction() {
                        pickImage();
                    }
                }, ClickUtils2.PICK_IMAGE);
            }
        });

        nickNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iSetName = new Intent(MyProfileActivity.this, SetNameActivity.class);
                startActivity(iSetName);
            }
        });

        pwdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resetIntent = new Intent(MyProfileActivity.this, ResetPasswordActivity.class);
                startActivity(resetIntent);
            }
        });

        emailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iSetEmail = new Intent(MyProfileActivity.this, SetEmailActivity.class);
                startActivity(iSetEmail);
            }
        });

        headerBar = findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.title_my_profile));
        headerBar.hideRightContainer();

        logoutButton = findViewById(R.id.logout_btn);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this confirmation dialog, btn_cancel is the logout action and btn_ok only
                // closes the dialog, the reverse of what the ids suggest.
                final Dialog dialog = new Dialog(MyProfileActivity.this, R.style.BuShouDialog);
                dialog.setContentView(R.layout.dialog_exit);
                TextView t = dialog.findViewById(R.id.content);
                t.setText(R.string.quite_hint);


                AutofitTextView btnCancel = dialog.findViewById(R.id.btn_cancel);
                btnCancel.setText(R.string.logout);
                btnCancel.setBackgroundResource(R.drawable.btn_check_panel_next);
                btnCancel.setTextColor(getResources().getColor(R.color.global_common_green));
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog is dismissed before logout so it is gone when the sync's
                        // onStart shows the mask.
                        dialog.dismiss();
                        logout();

                    }
                });

                Button btnOk = dialog.findViewById(R.id.btn_ok);
                btnOk.setText(R.string.cancel_string);
                btnOk.setBackgroundResource(R.drawable.btn_attention_ok);
                btnOk.setTextColor(Color.WHITE);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                if (!MyProfileActivity.this.isFinishing())
                    dialog.show();
            }
        });

        userIcon = findViewById(R.id.user_icon);

        goPremium = findViewById(R.id.go_premium);

        // Runs after layout, when getLineCount reflects the wrapped text. If the label wraps onto
        // more than one line, it is left-aligned instead of keeping the layout's gravity.
        goPremium.post(new Runnable() {
            @Override
            public void run() {
                if (goPremium.getLineCount() > 1) {
                    goPremium.setGravity(Gravity.LEFT);
                }
            }
        });

        accountStatus = findViewById(R.id.account_status);
        freeLayout = findViewById(R.id.rl_free);
        premiumLayout = findViewById(R.id.rl_premium);
        memberText = findViewById(R.id.tv_member);

        // The purchase target depends on PremiumChecker: ImmersePurchaseActivity when immerse is
        // available, GamePurchaseActivity otherwise. Clicks reach here only while
        // refreshMemberStatus keeps the row enabled.
        accountStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumChecker.isImmerseAvailable(MyProfileActivity.this)) {
                    Intent purchaseIntent = new Intent(MyProfileActivity.this, ImmersePurchaseActivity.class);
                    startActivity(purchaseIntent);
                } else {
                    startActivity(new Intent(MyProfileActivity.this, GamePurchaseActivity.class));
                }
            }
        });
    }

    /**
     * Refreshes on every return to the screen so profile edits and purchases made in other
     * activities show up. This is also the first fill of the avatar and membership views, which
     * onCreate leaves empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
        refreshMemberStatus();
    }

}
