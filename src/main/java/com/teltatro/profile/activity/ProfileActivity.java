/*
 * Shows the signed-in user's profile and lets the user edit it, change the avatar, log out or
 * delete the account. onCreate binds the views and builds the age wheel, and onResume fills every
 * row from local settings and AccountUtils, so changes made in the editor activities appear on
 * return. An avatar goes from a picker to startCrop, then handleCrop uploads the cropped temp
 * file, and avatarUploadListener and profileRefreshListener save the returned value and reload the
 * profile. The age wheel holds indices 0 to 94 for ages 5 to 99, and ageIndex holds the last
 * confirmed index. mMask covers the screen while a network task or course sync runs, and each
 * listener hides it again.
 */
package com.teltatro.profile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppPreferences;

import com.teltatro.ActivityTracker;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.charlesson.vm.CharInfoViewModel;
import com.teltatro.data.business.AppDatabase;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.data.business.UserDB;
import com.teltatro.hskreading.HskReadingUtils;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.kotlin.utils.LessonReviewStateCache;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.sync.CourseSyncManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.FileUriHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.CloseAccountTask;
import com.teltatro.utils.http.task.ProfileUpdateTask;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.soundcloud.android.crop.Crop;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.zalsalix.network.tasks.HC3UploadImageTask;
import com.zalsalix.ui.common.HCButton;

import java.io.File;

import okhttp3.MultipartBody;

public class ProfileActivity extends MainActivity {


    public static final int MODE_FIRST=0;
    public static final int MODE_SECOND=1;

    @BindView(R.id.mCancelBtn)
    TextView mCancelBtn;
    @BindView(R.id.mOkBtn)
    TextView mOkBtn;

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;


    @BindView(R.id.mAvatar)
    FrameLayout mAvatar;
    @BindView(R.id.mAvatarView)
    AvatarView mAvatarView;

    @BindView(R.id.mName)
    RelativeLayout mName;
    @BindView(R.id.mNameTitle)
    TextView mNameTitle;
    @BindView(R.id.mNameContent)
    TextView mNameContent;
    @BindView(R.id.mNameArrow)
    ImageView mNameArrow;


    @BindView(R.id.mEmail)
    RelativeLayout mEmail;
    @BindView(R.id.mEmailTitle)
    TextView mEmailTitle;
    @BindView(R.id.mEmailContent)
    TextView mEmailContent;
    @BindView(R.id.mEmailArrow)
    ImageView mEmailArrow;


    @BindView(R.id.mAge)
    RelativeLayout mAge;
    @BindView(R.id.mAgeTitle)
    TextView mAgeTitle;
    @BindView(R.id.mAgeContent)
    TextView mAgeContent;
    @BindView(R.id.mAgeArrow)
    ImageView mAgeArrow;

    /**
     * Created in onCreate; requestLogout calls refreshLessons(true) on it before the course sync
     * starts.
     */
    private CharInfoViewModel viewModel;
    @BindView(R.id.mAgeWheel)
    WheelVerticalView mAgeWheel;
    /**
     * Panel holding the age wheel and its buttons. Its visibility tells whether the wheel is open:
     * showAgeWheel slides it in and hideAgeWheel slides it out.
     */
    @BindView(R.id.mAgeWidgetContainer)
    RCRelativeLayout mAgeWidgetContainer;

    /**
     * Maps wheel index i to age i + 5, so index 0 is 5 and index 94 is 99.
     */
    NumericWheelAdapter ageAdapter;


    @BindView(R.id.mPwd)
    RelativeLayout mPwd;
    @BindView(R.id.mPwdTitle)
    TextView mPwdTitle;
    @BindView(R.id.mPwdContent)
    TextView mPwdContent;
    @BindView(R.id.mPwdArrow)
    ImageView mPwdArrow;

    /**
     * Local store that refreshProfile reads the "user_age" string from.
     */
    private LocalMessageDao userSettings;
    private AppPreferences dataManager;
    /**
     * Shown when the account has no session credentials. In that case the email and password rows
     * are hidden.
     */
    @BindView(R.id.thirdparty)
    RelativeLayout thirdparty;

    @BindView(R.id.mLogoutBtn)
    HCButton mLogoutBtn;

    @BindView(R.id.deleteAccountBtn)
    RelativeLayout deleteAccountBtn;

    /**
     * The three dialogs are kept in fields so their own buttons and onDestroy can dismiss them.
     * confirmDeleteDialog is the keep-or-clear prompt shown when logout cannot sync.
     */
    private AlertDialog logoutDialog;
    private AlertDialog deleteAccountDialog;
    private AlertDialog confirmDeleteDialog;


    /**
     * Overlay shown while a close-account, age-update or sync request runs, and hidden again by
     * the matching callback.
     */
    @BindView(R.id.mMaskView)
    FrameLayout mMask;

    @BindView(R.id.main_container)
    RelativeLayout mMainContainer;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            startCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    /**
     * Prepares the fixed temp icon file as the crop target. An old file is deleted so the crop
     * writes a fresh one. If there is no file yet, its directory is created instead. The target is
     * handed over as a share Uri so the crop screen can write to it. asSquare forces a 1:1 crop,
     * and the result comes back under REQUEST_CROP.
     */
    private void startCrop(Uri uri) {

        String filestr = CacheDirs.getTempIconFile();
        File f = new File(filestr);
        if (f.exists()) {
            f.delete();
        } else {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }

        Uri destination = FileUriHelper.getShareUri(new File(filestr));
        Crop crop = Crop.of(uri, destination).asSquare();
        Intent hookIntent = CropIntentHooker.hookCropIntent(crop);
        startActivityForResult(hookIntent, Crop.REQUEST_CROP);
    }

    /**
     * On success, uploads the cropped temp file as an "avatar" image. The multipart body and a
     * sign computed from the file's byte length go with it, and avatarUploadListener handles the
     * reply. RESULT_ERROR shows the crop error's message. Other codes, such as a cancelled crop,
     * do nothing.
     */
    private void handleCrop(int resultCode, Intent result) {

        if (resultCode == RESULT_OK) {
            String path = CacheDirs.getTempIconFile();
            File file = new File(path);
            MultipartBody.Part body = HC3UploadImageTask.Companion.makePart(path);
            String sign = HC3UploadImageTask.Companion.makeSign(file.length());
            HC3UploadImageTask task = new HC3UploadImageTask("avatar", sign, path, body);
            HC3UploadImageTask.Companion.doInJava(getScope(), task, avatarUploadListener);
        } else if (resultCode == Crop.RESULT_ERROR) {
            ToastHelper.createTextToast(this, Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts a stored age to a wheel index: age 5 gives 0 and age 30 gives 25. Ages below 5 are
     * clamped to index 0.
     */
    private void setAgeFromValue(int age) {
        ageIndex = age - 5;
        if (ageIndex < 0) {
            ageIndex = 0;
        }
    }

    /**
     * Inverse of setAgeFromValue: index 25 gives age 30.
     */
    private int indexToAge(int index) {
        return index + 5;
    }

    /**
     * Confirms account deletion. "Yes" runs reloadCourse, which sends the close-account request.
     * The wheel is hidden first so it doesn't stay open under the dialog. The dialog is shown only
     * while the activity is not finishing. Button colours are set after show() because the buttons
     * exist only once the dialog is shown.
     */
    private void showDeleteAccountDialog() {
        hideAgeWheel();

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(new ContextThemeWrapper(ProfileActivity.this, R.style.Theme_Design_Light));

        builder.setTitle(R.string.clear_user_data);
        builder.setMessage(R.string.clear_user_data_content);
        builder.setNegativeButton(R.string.cn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (deleteAccountDialog != null) {
                    deleteAccountDialog.dismiss();
                }

            }
        });
        builder.setPositiveButton(R.string.cn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAccountDialog.dismiss();
                reloadCourse();

            }
        });
        deleteAccountDialog = builder.create();
        if (!isFinishing()) {
            deleteAccountDialog.show();
            deleteAccountDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            deleteAccountDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);


        userSettings = new LocalMessageDao(this);
        dataManager = AppPreferences.getInstanceWithContext(this);
        mHeaderBar.setTitle(getText(R.string.me_profile).toString());

        currentCourseId = CourseUtils.getCurrentCourseId();

        initAgeWheel();

        mAgeContent.setText("");
        viewModel = new CharInfoViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDeleteDialog != null) {
            confirmDeleteDialog.dismiss();
        }
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        if (deleteAccountDialog != null) {
            deleteAccountDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
    }


    private void refreshProfile() {
        // The age is stored as text. A missing or non-numeric value makes Integer.valueOf throw,
        // and the default 5 is kept, so the row shows "5" and ageIndex becomes 0. A stored value
        // of 0 or less skips the update and leaves the previous text and index.
        String age = userSettings.getUserInfo("user_age");

        String name = AccountUtils.INSTANCE.getUserName();
        String email = AccountUtils.INSTANCE.getUserEmail();

        int ageVal = 5;

        try {
            ageVal = Integer.valueOf(age);
        } catch (Exception e) {
        }
        if (ageVal > 0) {
            mAgeContent.setText(ageVal > 0 ? String.valueOf(ageVal) : "");
            setAgeFromValue(ageVal);
        }
        mEmailContent.setText(TextUtils.isEmpty(email) ? "" : email);
        mNameContent.setText(TextUtils.isEmpty(name) ? "" : name);

        mAvatarView.loadAvatarUrl(AccountUtils.INSTANCE.getAvatarUrl());
        // Accounts with session credentials hide the third-party row. Other accounts show it and
        // hide the email and password rows instead.
        if (AccountUtils.INSTANCE.hasSessionCredentials()) {
            thirdparty.setVisibility(View.GONE);
        } else {
            thirdparty.setVisibility(View.VISIBLE);
            mEmail.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }
    }


    /**
     * Confirms logout. The sign-out button starts requestLogout, which syncs course data before
     * signing out. The wheel is hidden first, and the button colours are applied after show(), as
     * in showDeleteAccountDialog.
     */
    private void showLogoutDialog() {
        hideAgeWheel();

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ProfileActivity.this, R.style.Theme_Design_Light));
        builder.setTitle(R.string.cn_logoutAcc);
        builder.setMessage(R.string.logout_confirm);
        builder.setNegativeButton(R.string.cn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
            }
        });
        builder.setPositiveButton(R.string.cn_sign_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutDialog.dismiss();
                requestLogout();
            }
        });
        logoutDialog = builder.create();
        if (!isFinishing()) {
            logoutDialog.show();
            logoutDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            logoutDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }


    /**
     * Sends CloseAccountTask with the mask up. On success it deletes the local account data for
     * the current course and restarts at PreLoadActivity. NEW_TASK | CLEAR_TOP clears the
     * activities above it. The course id is read fresh from CourseUtils here, not from the
     * currentCourseId field. A failed request, an invalid token or no network each give a toast
     * and leave the user on this screen.
     */
    private void reloadCourse() {
        BaseRequestTask mCloseTask;
        mCloseTask = new CloseAccountTask();
        mCloseTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {
                mMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetResult(@Nullable BaseRequestTask.ApiResult result) {
                mMask.setVisibility(View.GONE);
                if (BaseRequestTask.isSuccess(result)) {
                    AccountUtils.INSTANCE.deleteAccount(CourseUtils.getCurrentCourseId(), ProfileActivity.this);
                    Intent intent = new Intent(ProfileActivity.this, PreLoadActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    toast(R.string.request_general_failed);
                }
            }

            @Override
            public void onTokenInvalid() {
                mMask.setVisibility(View.GONE);
                toast(R.string.request_general_failed);
            }

            @Override
            public void onNetworkNotAvailable() {
                mMask.setVisibility(View.GONE);
                toast(R.string.network_not_available_toast);
            }
        });
        mCloseTask.startTask();
    }

    /**
     * Slides the panel up from the bottom and moves the wheel to ageIndex, the last confirmed age.
     * Any unconfirmed scrolling from an earlier opening is dropped.
     */
    private void showAgeWheel() {
        TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.BOTTOM));
        mAgeWidgetContainer.setVisibility(View.VISIBLE);
        mAgeWheel.setCurrentItem(ageIndex);
    }

    private void initAgeWheel() {

        // Looks up the same view ButterKnife already bound. The wheel offers ages 5 to 99, does
        // not wrap around and shows six rows at a time.
        mAgeWheel = (WheelVerticalView) findViewById(R.id.mAgeWheel);

        ageAdapter = new NumericWheelAdapter(this, 5, 99);
        ageAdapter.setTextColor(ThemeResources.getThemeAttrColor(this, R.attr.colorTextDesc));
        mAgeWheel.setViewAdapter(ageAdapter);
        mAgeWheel.setCyclic(false);
        mAgeWheel.setCurrentItem(ageIndex, false);
        mAgeWheel.setVisibleItems(6);
        // listener
        OnWheelClickedListener clickListener = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                // A tapped row scrolls into place with animation and is recorded as ageIndex at
                // once.
                wheel.setCurrentItem(itemIndex, true);
                ageIndex = itemIndex;

            }
        };
        mAgeWheel.addClickingListener(clickListener);
    }


    /**
     * Each editor opener hides the wheel before leaving. The new value is shown by refreshProfile
     * in onResume when the user comes back.
     */
    private void openSetEmail() {
        hideAgeWheel();
        Intent intent = new Intent(this, SetEmailActivity.class);
        startActivity(intent);
    }

    private void openSetName() {
        hideAgeWheel();
        Intent intent = new Intent(this, SetNameActivity.class);
        startActivity(intent);

    }

    private void openSetPassword() {
        hideAgeWheel();
        Intent intent = new Intent(this, SetPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Syncs the current product and course before signing out, with the mask up during the sync.
     * The sync callbacks may arrive off the main thread, so each one posts its view work with
     * runOnUiThread. onSyncReady logs out and resets locally, then restarts at PreLoadActivity.
     * onOfflineReady asks whether to clear user data or keep it.
     */
    private void requestLogout() {
        viewModel.refreshLessons(true);
        CourseSyncManager csm = new CourseSyncManager(this, getScope(), ImmerseLanguageUtils.getCurrentProduct(this),
                currentCourseId, new CourseSyncManager.SyncListener() {

            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMask.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onOfflineReady() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMask.setVisibility(View.GONE);
                        // Shown when the sync reports offline, with the sync_failed message. The
                        // user either signs out and clears all local data, or keeps the data and
                        // tries the sync again.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ProfileActivity.this, R.style.Theme_Design_Light));
                        builder.setMessage(R.string.sync_failed);
                        builder.setTitle(R.string.clear_user_data);
                        builder.setPositiveButton(R.string.cn_sign_out, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the session, the app database and the user DB instance,
                                // then the reading progress, course and lesson caches. The
                                // course's data source is looked up and reset before
                                // CourseConfig.resetCourses runs. playOrStop is called on
                                // AdvancedTTGlobalManager. All tracked activities are finished
                                // before PreLoadActivity starts in a fresh task.
                                AppPreferences.getInstanceWithContext(getApplicationContext()).clearSession();
                                AppDatabase.reset();
                                UserDB.Companion.closeInstance();
                                HskReadingUtils.INSTANCE.clearProgressCache();

                                CourseConfig.getCourseInfoById(currentCourseId).dataSource.reset();
                                CourseConfig.resetCourses();
                                LessonReviewStateCache.INSTANCE.clearCache();

                                AdvancedTTGlobalManager.INSTANCE.playOrStop();


                                ActivityTracker.finishAll();

                                Intent intent = new Intent(ProfileActivity.this, PreLoadActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                if (confirmDeleteDialog != null) {
                                    confirmDeleteDialog.dismiss();
                                }
                            }
                        });
                        // keep
                        builder.setNegativeButton(R.string.keep_user_data, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (confirmDeleteDialog != null) {
                                    confirmDeleteDialog.dismiss();
                                }
                                requestLogout();
                            }
                        });

                        confirmDeleteDialog = builder.create();
                        if (!isFinishing()) {
                            confirmDeleteDialog.show();
                            confirmDeleteDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.colorPrimary));
                            confirmDeleteDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.colorPrimary));
                        }

                    }
                });
            }

            @Override
            public void onSyncReady() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMask.setVisibility(View.GONE);
                        AccountUtils.INSTANCE.logoutAndReset(currentCourseId, ProfileActivity.this, true);
                        Intent intent = new Intent(ProfileActivity.this, PreLoadActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });
        csm.start();
    }

    /**
     * Dispatches the row and button taps bound by ButterKnife. pwdContent and pwd both open the
     * password editor.
     */
    @OnClick({R.id.name, R.id.age, R.id.email, R.id.pwd, R.id.logout_btn, R.id.avatar, R.id.cancel_btn, R.id.ok_button,
            R.id.pwdContent, R.id.deleteAccountBtn
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                hideAgeWheel();
                // Below API 33 the image is picked through Crop.pickImage once the storage
                // permissions are granted, and the result arrives in onActivityResult. On API 33
                // and later the photo-picker launcher registered in onStart is used, and its
                // callback goes straight to startCrop. Exceptions from starting the picker are
                // ignored.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    checkPermission(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            openImagePicker();
                        }
                    }, PermissionUtils.getStoragePermissionsPair());
                } else {
                    try {
                        AppSettings.INSTANCE.launchImagePicker(pickImageLauncher);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.name:
                openSetName();
                break;
            case R.id.age:
                showAgeWheel();
                break;
            case R.id.email:
                openSetEmail();
                break;
            case R.id.pwdContent:
            case R.id.pwd:
                openSetPassword();
                break;
            case R.id.deleteAccountBtn:
                showDeleteAccountDialog();
                break;
            case R.id.logout_btn:
                showLogoutDialog();
                break;
            case R.id.cancel_btn:
                hideAgeWheel();
                break;
            case R.id.ok_button:
                // If the wheel still shows the confirmed index, nothing has changed and the panel
                // just closes. Otherwise only the age is sent, as the fourth argument, with the
                // other fields null. For example, index 25 sends "30". ageIndex changes only when
                // ageUpdateListener sees success.
                if (mAgeWheel.getCurrentItem() == ageIndex) {
                    hideAgeWheel();
                } else {
                    mMask.setVisibility(View.VISIBLE);
                    BaseRequestTask mUpdateTask = new ProfileUpdateTask(this);
                    mUpdateTask.setTaskListener(ageUpdateListener);
                    mUpdateTask.startTask(null, null, null, String.valueOf(indexToAge(mAgeWheel.getCurrentItem())), null);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Legacy picker path: the chosen image comes back to onActivityResult under Crop.REQUEST_PICK.
     */
    public void openImagePicker() {
        Crop.pickImage(ProfileActivity.this);
    }

    /**
     * Checks visibility first, so callers can hide the wheel unconditionally without starting an
     * empty transition.
     */
    private void hideAgeWheel() {
        if (mAgeWidgetContainer.getVisibility() == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(mMainContainer, new Slide(Gravity.BOTTOM));
            mAgeWidgetContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the age update reply. The mask and the wheel are hidden whatever the outcome. Only a
     * non-null result with code "0" commits the wheel position to ageIndex and updates the age
     * text. Any other outcome gives a failure toast and keeps the old age.
     */
    BaseRequestTask.TaskListener ageUpdateListener = new BaseRequestTask.TaskListener() {

        @Override
        public void onTaskStart() {

        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            mMask.setVisibility(View.GONE);
            hideAgeWheel();
            if (result != null && result.code.equals("0")) {
                ageIndex = mAgeWheel.getCurrentItem();
                mAgeContent.setText(String.valueOf(indexToAge(ageIndex)));
            } else {
                ToastHelper.createResToast(ProfileActivity.this, R.string.request_general_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTokenInvalid() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(ProfileActivity.this, R.string.request_general_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkNotAvailable() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(ProfileActivity.this, R.string.network_not_available_toast, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Wheel index of the last confirmed age, where age = ageIndex + 5. It is written by
     * refreshProfile, by wheel taps and by a successful age update.
     */
    private int ageIndex = 0;

    /**
     * Passes the upload result's data to ProfileUpdateTask as its third argument, the avatar
     * field, so the uploaded image is saved on the profile. If the result is null, reading
     * result.data throws and the catch drops it, so no update is sent. An invalid token and no
     * network do nothing here.
     */
    private BaseRequestTask.TaskListener avatarUploadListener = new BaseRequestTask.TaskListener() {

        @Override
        public void onTaskStart() {

        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            BaseRequestTask mUpdateTask = new ProfileUpdateTask(ProfileActivity.this);
            mUpdateTask.setTaskListener(profileRefreshListener);
            try {

                mUpdateTask.startTask(null, null, result.data, null, null);
            } catch (Exception e) {
            }
        }

        @Override
        public void onTokenInvalid() {

        }

        @Override
        public void onNetworkNotAvailable() {
        }
    };
    /**
     * Set once in onCreate and used by requestLogout, its offline sign-out branch and its
     * sync-ready branch.
     */
    private String currentCourseId;

    /**
     * After a profile update with code "0", reloads every row so the new avatar URL is loaded into
     * mAvatarView. All other outcomes change nothing.
     */
    private BaseRequestTask.TaskListener profileRefreshListener = new BaseRequestTask.TaskListener() {

        @Override
        public void onTaskStart() {

        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            if (result != null && result.code.equals("0")) {
                refreshProfile();
            }
        }

        @Override
        public void onTokenInvalid() {

        }

        @Override
        public void onNetworkNotAvailable() {

        }
    };

    /**
     * Photo-picker launcher used on API 33 and later. onStart registers it only once, and the null
     * check skips registration on later starts.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    @Override
    protected void onStart() {
        super.onStart();
        if (pickImageLauncher != null) {
            return;
        }
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                // The picker returns null when the user picks nothing. A chosen image goes into
                // the same crop and upload path as the legacy picker.
                if (uri != null) {
                    startCrop(uri);
                }
            }
        });
    }
}
