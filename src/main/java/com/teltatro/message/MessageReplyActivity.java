/*
 * Screen where a user answers a received message. It takes a Message2 from its launch Intent, lets
 * the user type a reply and an optional email, and sends both through a FeedbackTask. The header's
 * Send button stays disabled until the reply holds non-blank text. Pressing it goes through
 * sendReply and submitFeedback, which check the input before building a MessageReplyRequest. The
 * task reports back through taskCallbacks, which covers the screen with a mask while the request
 * runs, then either closes the screen on success or shows an error through showMessageDialog.
 */
package com.teltatro.message;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.model.network.RequestEnv;
import com.teltatro.data.bean.unproguard.common.Message2;
import com.teltatro.data.model.network.entity.MessageReplyRequest;
import com.teltatro.data.model.network.entity.ReplyInfo;
import com.teltatro.data.session.ProfileManager;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.EmailValidator;
import com.teltatro.utils.ImmersiveBar;
import com.teltatro.utils.LocaleUtil;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.FeedbackTask;
import com.teltatro.utils.network.tasks.TaskCallbacks;

public class MessageReplyActivity extends MainActivity {

    /**
     * Intent extra key shared by start and onCreate; both sides must use the same key, or message
     * is read back as null.
     */
    private static final String EXTRA_MESSAGE = "key_message";

    private View maskView;
    private HeaderBar headerBar;
    private EditText inputField;
    private EditText emailField;
    private Message2 message;
    private AlertDialog dialog;


    /**
     * Launch helper; the Message2 is stored as a Serializable extra, matching the
     * getSerializableExtra cast in onCreate.
     */
    public static void start(Context context, Message2 message) {
        Intent intent = new Intent(context, MessageReplyActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        message = (Message2) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        super.onCreate(savedInstanceState);
        ImmersiveBar.with(this).setColor(ContextCompat.getColor(this, R.color.colorWhite)).apply();
        setContentView(R.layout.activity_message_reply);
        ButterKnife.bind(this);

        message = (Message2) getIntent().getSerializableExtra(EXTRA_MESSAGE);

        inputField = findViewById(R.id.input);
        maskView = findViewById(R.id.mask);
        headerBar = findViewById(R.id.header_bar);

        headerBar.setTitle(getString(R.string.notifications_reply));
        headerBar.setRightBtnVisible(true);
        headerBar.setRightImgBtnVisible(false);
        headerBar.setRightText(R.string.send);
        // Send starts disabled; the watcher below enables it once the reply contains
        // non-whitespace text.
        headerBar.setEnable(false);
        headerBar.setRightBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendReply();
            }
        });

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed so that input made only of spaces or newlines, such as "  ", counts as
                // empty and keeps Send disabled.
                if (inputField.getText().toString().trim().length() == 0) {
                    headerBar.setEnable(false);
                } else {
                    headerBar.setEnable(true);
                }

            }
        });

        emailField = (EditText) findViewById(R.id.email);

        ProfileManager pm = ProfileManager.getInstance(getApplicationContext());

        // Guests get an empty email field, while signed-in users get their account prefilled;
        // submitFeedback then validates any non-empty value as an email.
        if (!pm.getSessionIsGuest()) {
            emailField.setText(pm.getSessionUserAccount());
        }

        // Focus goes to the reply field so the user can start typing right away.
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
    }


    /**
     * Shared listener for the FeedbackTask started by submitFeedback; the mask shown in
     * onTaskStart is hidden again on network error and on completion, so input is blocked while a
     * request is in flight.
     */
    private TaskCallbacks.TaskListener taskCallbacks = new TaskCallbacks.TaskListener() {
        @Override
        public void onTaskCancelled() {
        }

        @Override
        public void onTaskStart() {
            maskView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNetworkError() {
            maskView.setVisibility(View.GONE);

            showMessageDialog(MessageReplyActivity.this.getResources().getString(R.string.common_network_error), false);

        }

        @Override
        public void onTaskComplete(TaskCallbacks.TaskResult result) {
            maskView.setVisibility(View.GONE);

            // A null result and any resultCode other than "0" both count as failure; only "0"
            // shows the success toast and leaves the screen through onBackPressed.
            if (result == null || !result.resultCode.equals("0")) {
                showMessageDialog(MessageReplyActivity.this.getResources().getString(R.string.err_and_try), false);
            } else {
                ToastHelper.makeToast(MessageReplyActivity.this, R.string.feedback_success, Toast.LENGTH_SHORT, true).show();
                MessageReplyActivity.this.onBackPressed();
            }
        }
    };

    /**
     * Message types other than 1 and 2 match neither branch, so pressing Send does nothing for
     * them.
     */
    private void sendReply() {
        if (message.type == 1) {
            submitFeedback(true);
        } else if (message.type == 2) {
            submitFeedback(false);
        }
    }

    private void submitFeedback(boolean isFeedback) {
        String mContent = inputField.getText().toString().trim();

        String mEmail = emailField.getText().toString().trim();

        String mTitle = message.title;
        // Email is optional: an empty field passes, and a non-empty one must pass EmailValidator.
        // This check runs before the content check, so an invalid email is reported first even
        // when the content is also empty.
        if (!TextUtils.isEmpty(mEmail.trim()) && !EmailValidator.isValid(mEmail)) {
            showMessageDialog(getResources().getString(R.string.err_email_invalid), false);
            return;
        }

        // Backstop behind the disabled Send button, since the content is trimmed here the same way
        // the watcher trims it.
        if (TextUtils.isEmpty(mContent)) {
            showMessageDialog(getResources().getString(R.string.feedback_err), false);
            return;
        }

        MessageReplyRequest data = new MessageReplyRequest();

        // Title and group_id come from the message being answered, which ties the reply to it;
        // email and content are the trimmed field values.
        data.type = FeedbackTask.REPLY_TYPE;
        data.lang = LocaleUtil.getLanguage(this);
        data.env = new RequestEnv();
        data.info = new ReplyInfo();
        data.info.email = mEmail;
        data.info.content = mContent;
        data.info.title = mTitle;
        data.group_id = message.group_id;


        // The outcome arrives through taskCallbacks, not through a return value.
        FeedbackTask task = new FeedbackTask(this);
        task.setEntity(data);
        task.setTaskListener(taskCallbacks);
        task.startTask();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows an alert with only an OK button, unless the inherited inPauseState flag is set or the
     * activity is finishing; back picks the success title instead of the attention title.
     */
    protected void showMessageDialog(String msg, final boolean back) {
        if (inPauseState) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (back) {
            builder.setTitle(R.string.login_dialog_title_success);
        } else {
            builder.setTitle(R.string.attention_title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface ainterface, int i) {
                        dialog.dismiss();

                    }
                });

        dialog = builder.create();
        if (!isFinishing()) {
            dialog.show();

            // AlertDialog creates its buttons only during show(), so the tint is applied after
            // showing rather than on the builder.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(MessageReplyActivity.this, R.color.colorGreen));
        }
    }
}
