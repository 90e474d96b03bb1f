/*
 * Screen where the user writes feedback, picks a category and attaches images, then submits it in
 * two phases. onCreate reads the intent extras, wires the header, back handling, checkbox rows and
 * image picker, and keeps the submit button enabled only while the trimmed content is non-empty.
 * validateAndSubmit checks the email, the content and the category, then uploadFeedback sends
 * every image held by mediaPicker through ImageBatchUploader. When the uploader reports state 0,
 * the request is built from the current fields and sent with FeedbackTask, whose result reaches
 * taskListener. The field about is shared state: it is set from the intent or by tapping a
 * category row, and updateCheckboxes renders it. mediaPicker is filled by two pick paths:
 * PictureSelector through onActivityResult below Android 13, and the system photo picker through
 * mediaLauncher from Android 13 on.
 */
package com.teltatro.profile.activity;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function0;
import app.prefs.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.bean.unproguard.common.FeedbackRequest;
import com.teltatro.data.bean.unproguard.common.Message2;
import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ImageEngines;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.bussiness.ImageBatchUploader;
import com.teltatro.utils.bussiness.ImagePicker;
import com.teltatro.utils.bussiness.FileUriHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.ui.comment.widget.ImagePopupMenu;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.zalsalix.ext.Ext2Kt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Calls hasKeyboardFunction, checkPermission and getScope without qualification and relies on them
 * being available through MainActivity.
 */
public class FeedBackActivity extends MainActivity {

    /**
     * Ties openImagePicker's forResult call to the check in onActivityResult, so both places must
     * use the same value.
     */
    private static final int REQUEST_CODE_PICK_IMAGES = 23;

    @BindView(R.id.header_feedback)
    HeaderBar mHeaderBar;

    @BindView(R.id.layout_input)
    RCRelativeLayout mInputLayout;

    @BindView(R.id.input)
    EditText mInput;

    @BindView(R.id.email)
    EditText mEmail;

    @BindView(R.id.mask)
    HCProgressBar mMask;

    @BindView(R.id.checkbox1_layout)
    RelativeLayout mCheckbox1Layout;

    @BindView(R.id.checkbox1)
    CheckBox mCheckbox1;

    @BindView(R.id.checkbox1_txt)
    TextView mCheckBox1Txt;

    @BindView(R.id.checkbox2_layout)
    RelativeLayout mCheckbox2Layout;

    @BindView(R.id.checkbox2)
    CheckBox mCheckbox2;

    @BindView(R.id.checkbox2_txt)
    TextView mCheckBox2Txt;

    @BindView(R.id.checkbox3_layout)
    RelativeLayout mCheckbox3Layout;

    @BindView(R.id.checkbox3)
    CheckBox mCheckbox3;

    @BindView(R.id.checkbox3_txt)
    TextView mCheckBox3Txt;

    @BindView(R.id.checkbox4_layout)
    RelativeLayout mCheckbox4Layout;

    @BindView(R.id.checkbox4)
    CheckBox mCheckbox4;

    @BindView(R.id.checkbox4_txt)
    TextView mCheckBox4Txt;

    @BindView(R.id.pick_picture_layout)
    LinearLayout mPickPictureLayout;

    @BindView(R.id.option_title)
    TextView mOptionTitle;

    @BindView(R.id.up_pic_num_des)
    TextView mUpPicNumDes;

    @BindView(R.id.scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.about_layout)
    LinearLayout mAboutLayout;

    public static final String EXTRA_KEY_MESSAGE = "key_message";

    public static final String EXTRA_IS_REPLY = "is_reply";

    /**
     * True when the screen replies to an existing message; it hides the category section and makes
     * a category optional at submit.
     */
    private boolean replyMode;

    /**
     * Boxed from getIntExtra with a default of -1, so these are never null; -1 means the extra was
     * absent, and such a field is left out of the request.
     */
    private Integer faqId;
    private Integer faqCat;
    /**
     * Category key: "suggestion", "question", "error", "other" or null. It starts from the intent
     * and is then toggled by the checkbox rows.
     */
    private String about;

    /**
     * Deserialized from the intent; may be null. In reply mode it supplies the title and group_id
     * of the thread.
     */
    private Message2 message;
    private ImageBatchUploader uploader;

    private ImagePicker mediaPicker;
    private ImagePopupMenu imagePreviewPopup;

    /**
     * Image whose preview popup is open. It is cleared after removal, so a repeated selection
     * callback removes nothing.
     */
    private Uri pendingUri;

    private ActivityResultLauncher<PickVisualMediaRequest> mediaLauncher;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from openImagePicker's PictureSelector flow are handled; a cancelled pick
        // leaves mediaPicker unchanged.
        if (requestCode == REQUEST_CODE_PICK_IMAGES && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<Uri> uris = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia sele = selectList.get(i);
                // Each selected item's reported file path is turned into a share Uri, so this path
                // hands mediaPicker the same kind of Uri list as the system picker path.
                Uri uri = FileUriHelper.getShareUri(new File(sele.getAvailablePath()));
                uris.add(uri);
            }
            mediaPicker.addImages(uris);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_feedback);
        hasKeyboardFunction();
        KeyboardUtils.init(this);
        ButterKnife.bind(this);

        // Absent extras fall back to false, -1, -1 and null, which the submit code treats as "not
        // given".
        this.replyMode = this.getIntent().getBooleanExtra(EXTRA_IS_REPLY, false);
        this.faqId = this.getIntent().getIntExtra("intent_l_id", -1);
        this.faqCat = this.getIntent().getIntExtra("intent_payload", -1);
        this.about = this.getIntent().getStringExtra("intent_about");
        this.message = (Message2) this.getIntent().getSerializableExtra(EXTRA_KEY_MESSAGE);

        String headerTitle;
        if (this.replyMode) {
            headerTitle = this.getText(R.string.reply_feedback_title).toString();
        } else {
            headerTitle = this.getText(R.string.feedback_title).toString();
        }

        // A reply needs no category, so the category section is hidden and validateAndSubmit skips
        // that check.
        if (this.replyMode) {
            mInput.setHint("");
            mAboutLayout.setVisibility(View.GONE);
        }
        // Click handlers are bound before the first render, so a category passed in the intent
        // shows as checked from the start.
        bindCheckboxes();
        updateCheckboxes();


        this.mHeaderBar.setTitle(headerTitle);
        this.mHeaderBar.setRightBtnVisible(true);
        this.mHeaderBar.setRightImgBtnVisible(false);

        this.mHeaderBar.setRightText(R.string.submit);
        // Starts disabled; the TextWatcher below enables it once the trimmed content has any
        // character.
        this.mHeaderBar.setEnable(false);

        this.mHeaderBar.setRightBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        // Header back and system back follow the same rule: with non-blank content, finishing is
        // handed to Ext2Kt.interceptFeebackQuit as a callback instead of happening at once; with
        // blank content the screen finishes directly.
        this.mHeaderBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    Ext2Kt.interceptFeebackQuit(FeedBackActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finish();
                            return null;
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // Registered against this activity's lifecycle, so the androidx dispatcher drops the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    Ext2Kt.interceptFeebackQuit(FeedBackActivity.this, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finish();
                            return null;
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // Signed-in users get their account email prefilled, and focus goes to the content; guests
        // start in the email field.
        if (!AppPreferences.getInstanceWithContext(getApplicationContext()).getSessionIsGuest()) {
            mEmail.setText(AccountUtils.INSTANCE.getUserEmail());
            mInput.requestFocus();
        } else {
            mEmail.requestFocus();
        }

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same trimmed-content rule as validateAndSubmit, so whitespace alone
                // keeps the button disabled.
                if (!TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    mHeaderBar.setEnable(true);
                } else {
                    mHeaderBar.setEnable(false);
                }
            }
        });
        setupInputListeners();
        // Appearing, disappearing and general change animations are turned off for the image
        // strip; the sibling moves caused by an add or remove keep their default animators and
        // start after 100 ms.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, null);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setAnimator(LayoutTransition.CHANGING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 100);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING,100);
        transition.setStartDelay(LayoutTransition.CHANGING,100);
        mPickPictureLayout.setLayoutTransition(transition);
        // The listener given to the constructor starts a pick. Below Android 13 it asks for
        // storage permission and then opens PictureSelector; from 13 on it launches the system
        // picker through mediaLauncher, which onStart registers.
        mediaPicker = new ImagePicker(this, mPickPictureLayout, new ImagePicker.ImageClickListener() {
            @Override
            public void onImageClick(View v, Uri uri, String spid) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    FeedBackActivity.this.checkPermission(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            openImagePicker();
                        }
                    }, PermissionUtils.getStoragePermissionsPair());
                } else {

                    try {
                        AppSettings.INSTANCE.launchPhotoPicker(mediaLauncher);
                    } catch (Exception e) {
                    }

                }
            }
        });
        // A second listener, used to open a preview of an image already held.
        mediaPicker.setImageClickedListener(new ImagePicker.ImageClickListener() {
            @Override
            public void onImageClick(View v, Uri uri, String spid) {
                showImagePreview(v, uri, spid);
            }
        });

        uploader = new ImageBatchUploader();
        // Uploader callbacks drive the mask: it shows on start and hides on every outcome. Only
        // state 0 goes on to send the feedback, and state 2 shows the failure toast.
        uploader.setBatchUploadListener(new ImageBatchUploader.UploadListener() {
            @Override
            public void onStart() {
                mMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBatchComplete(int state, List<String> urls) {
                mMask.setVisibility(View.GONE);
                if (state == 2) {
                    ToastHelper.createResToast(FeedBackActivity.this, R.string.feedback_failure_message, Toast.LENGTH_SHORT).show();
                } else if (state == 0) {
                    // Fields are read when the upload finishes, not when submit was tapped; the
                    // visible mask absorbs taps while the upload runs.
                    String content = mInput.getText().toString().trim();
                    String email = mEmail.getText().toString().trim();
                    ResourceGroup resource = new ResourceGroup();

                    resource.type = FeedbackTask.TYPE_1;
                    resource.lang = LanguageSettings.getAppCurrentLanguage();
                    resource.env = new ClientInfo();
                    resource.info = new FeedbackRequest();
                    resource.info.email = email;
                    resource.info.content = content;
                    // title and group_id are sent only for a reply that has a message; a reply
                    // opened without one is sent with no thread link.
                    if (replyMode) {
                        if (message != null) {
                            resource.info.title = message.title;
                            resource.group_id = message.group_id;
                        }
                    }
                    if (about != null) {
                        resource.info.about = about;
                    }

                    // Example: opened without "intent_payload", faqCat is -1 and faq_cat stays
                    // unset in the request.
                    if (faqCat != -1) {
                        resource.info.faq_cat = faqCat;
                    }

                    if (faqId != -1) {
                        resource.info.faq_id = faqId;
                    }

                    // Maps each Uri held by mediaPicker to the URL the uploader got for it.
                    // screenshots is set only for a non-empty list, so feedback with only text
                    // omits the field.
                    List<String> urlList = uploader.getUrlsForUris(mediaPicker.getData());
                    if (CollectionUtils.isNotEmptyCollection(urlList)) {
                        resource.info.screenshots = urlList;
                    }

                    // Second phase: the result arrives in taskListener, which hides the mask and
                    // decides whether to finish.
                    FeedbackTask feedbackTask = new FeedbackTask(FeedBackActivity.this);
                    feedbackTask.setEntity(resource);
                    feedbackTask.setTaskListener(taskListener);
                    feedbackTask.startTask();
                }
            }

            @Override
            public void onNoNetwork() {
                mMask.setVisibility(View.GONE);
                ToastHelper.createResToast(FeedBackActivity.this, R.string.no_network_txt, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered once, on the first onStart; the registration lasts until destroy. The system
        // picker allows at most 4 images in one pick, whatever mediaPicker already holds.
        if (mediaLauncher != null) {
            return;
        }
        mediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(4),
                new ActivityResultCallback<List<Uri>>() {
                    @Override
                    public void onActivityResult(List<Uri> uris) {
                        // Cancelling the system picker delivers an empty list, which is ignored
                        // here.
                        if (CollectionUtils.isNotEmptyCollection(uris)) {
                            mediaPicker.addImages(uris);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with KeyboardUtils.init in onCreate.
        KeyboardUtils.release();
    }

    @OnClick(R.id.mask)
    public void onViewClicked() {
        //防止点击穿透
    }

    /**
     * Created during construction, before onCreate, so it is ready for every FeedbackTask. Success
     * needs a non-null result with code "0"; a null result or any other code shows the failure
     * toast and keeps the screen open for a retry.
     */
    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {
            mMask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            mMask.setVisibility(View.GONE);
            if (result != null && result.code.equals("0")) {
                // Clears the content before finishing on success.
                mInput.setText("");
                ToastHelper.createResToastStyled(FeedBackActivity.this, R.string.feedback_success_message, Toast.LENGTH_SHORT, true).show();
                finish();
            } else {
                ToastHelper.createResToast(FeedBackActivity.this, R.string.feedback_failure_message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetworkNotAvailable() {
            mMask.setVisibility(View.GONE);
            ToastHelper.createResToast(FeedBackActivity.this, R.string.no_network_txt, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onTokenInvalid() {

        }
    };


    /**
     * While the EditText can scroll in either direction, the parent NestedScrollView is told not
     * to take the drag; ACTION_UP hands control back. Returning false keeps the EditText's own
     * touch handling.
     */
    private void setupInputListeners() {
        mInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (mInput.canScrollVertically(1) || mInput.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true); // 禁止父布局拦截触摸事件
                    if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The scroll to the bottom runs 600 ms after focus is gained; the isFinishing check skips
        // it if the screen is closing by then.
        mInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mScrollView.postDelayed(() -> scrollToBottom(), 600);
                }
            }

            private void scrollToBottom() {
                if (!isFinishing()) {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }

    /**
     * Checks run in order, and only the first failure is reported. The email is optional but must
     * be valid when given: "abc" with valid content gets the email toast. Content is required.
     * Outside reply mode a category is required.
     */
    private void validateAndSubmit() {
        KeyboardUtils.hideKeyboard(FeedBackActivity.this);
        String content = mInput.getText().toString().trim();
        String email = mEmail.getText().toString().trim();

        if (!TextUtils.isEmpty(email.trim()) && !ChineseTextUtils.isValidEmail(email)) {
            ToastHelper.createResToast(FeedBackActivity.this, R.string.common_check_email, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastHelper.createResToast(FeedBackActivity.this, R.string.feedback_update_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!replyMode && TextUtils.isEmpty(about)) {
            ToastHelper.createResToast(FeedBackActivity.this, R.string.feedback_chose_required, Toast.LENGTH_SHORT).show();
            // ArgbEvaluator makes the animator blend the values as colors, not as plain integers.
            // One repeat runs the alert, primary, alert sequence twice, 500 ms each, so the
            // category title flashes for about one second.
            ValueAnimator animator = ObjectAnimator.ofInt(mOptionTitle, "TextColor",
                    ThemeResources.getThemeAttrColor(this, R.attr.alertColor),
                    ThemeResources.getThemeAttrColor(this, R.attr.colorPrimary),
                    ThemeResources.getThemeAttrColor(this, R.attr.alertColor));
            animator.setDuration(500);
            animator.setRepeatCount(1);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setEvaluator(new ArgbEvaluator());
            animator.start();
            return;
        }
        uploadFeedback();
    }

    /**
     * Sends only the images; the text goes out later from the uploader's onBatchComplete.
     */
    private void uploadFeedback() {
        uploader.upload(getScope(), this, mediaPicker.getData());
    }


    /**
     * These keys must match the cases in updateCheckboxes, which maps them back to rows 1 to 4.
     */
    private void bindCheckboxes() {
        bindCheckbox(mCheckbox1Layout, mCheckbox1, "suggestion");
        bindCheckbox(mCheckbox2Layout, mCheckbox2, "question");
        bindCheckbox(mCheckbox3Layout, mCheckbox3, "error");
        bindCheckbox(mCheckbox4Layout, mCheckbox4, "other");
    }

    /**
     * Allows only the remaining capacity: with a limit of 4 and 1 image held, at most 3 can be
     * picked.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setMaxSelectNum(mediaPicker.getMaxCount() - mediaPicker.getCount())
                .isMaxSelectEnabledMask(true)
                .setImageEngine(ImageEngines.getEngine())
                .setLanguage(-1)
                .setSelectionMode(2)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
                        // Luban's ignoreBy(0) sets a size threshold of zero, so every picked image
                        // goes through compression.
                        Luban.with(context)
                                .load(source)
                                .ignoreBy(0)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        // Reports the compressed path only when a file came back;
                                        // on error the source is reported with a null path.
                                        if (callback != null && compressFile != null && compressFile.getAbsolutePath() != null) {
                                            callback.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (callback != null) {
                                            callback.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                }).setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        if (call != null) {
                            // Copies the picked source into the app sandbox and reports the copy's
                            // path for that source.
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                        }
                    }

                }).forResult(REQUEST_CODE_PICK_IMAGES);


    }

    /**
     * Tapping a row whose box is checked clears the category; tapping any other row selects its
     * key. Example: with about "error", tapping row 1 sets "suggestion", and tapping it again sets
     * null. updateCheckboxes then re-renders, so at most one box is checked.
     */
    private void bindCheckbox(View root, CheckBox checkBox, String val) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    about = null;
                } else {
                    about = val;
                }
                updateCheckboxes();
            }
        });
    }

    /**
     * Removal uses the field pendingUri and the captured imageSpid, not the Uri passed to
     * onImageSelected. Opening another preview replaces pendingUri.
     */
    private void showImagePreview(View anchor, Uri target, String imageSpid) {
        this.pendingUri = target;
        this.imagePreviewPopup = ImagePopupMenu.ImagePopupMenuBuilder.create(this, target)
                .setListener(new ImagePopupMenu.ImageSelectListener() {

                    @Override
                    public void onImageSelected(Uri target) {
                        if (pendingUri != null) {
                            mediaPicker.removeImage(pendingUri, imageSpid);
                            pendingUri = null;
                        }
                    }
                }).getPopupWindow();
        imagePreviewPopup.showAtAnchor(anchor);
    }

    /**
     * Clears all four boxes, then checks the one matching about. An unknown key from the intent
     * leaves all four unchecked but is still non-empty, so validateAndSubmit accepts it.
     */
    private void updateCheckboxes() {
        mCheckbox1.setChecked(false);
        mCheckbox2.setChecked(false);
        mCheckbox3.setChecked(false);
        mCheckbox4.setChecked(false);


        if (!TextUtils.isEmpty(about)) {
            switch (about) {
                case "error":
                    mCheckbox3.setChecked(true);
                    break;
                case "suggestion":
                    mCheckbox1.setChecked(true);
                    break;
                case "question":
                    mCheckbox2.setChecked(true);
                    break;
                case "other":
                    mCheckbox4.setChecked(true);
                    break;
            }
        }
    }

}
