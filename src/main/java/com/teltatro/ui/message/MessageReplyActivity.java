/*
 * Reply screen for a Message2 passed in through start(): the user writes text, and the header's
 * right button sends it by one of two request paths chosen by the message type. Both paths share
 * taskListener, which shows a mask view while the request runs. On success the listener shows a
 * toast and closes the screen; otherwise it shows an error message. The send button is enabled
 * only while the trimmed text is non-empty.
 */
package com.teltatro.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.teltatro.R;
import com.teltatro.data.message.Message2;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.ToastUtils;
import com.teltatro.utils.net.task.ApiTask;
import com.teltatro.utils.net.task.ReplyTask;
import com.teltatro.utils.net.task.ReportSender;
import com.teltatro.voice.helper.VoiceHelper;

public class MessageReplyActivity extends BaseActivity {

    private Message2 message;
    private EditText contentInput;
    private HeaderBar headerBar;
    private View maskView;

    private static final String EXTRA_MESSAGE = "key_message";

    /**
     * Launch helper; the Message2 travels as a Serializable extra under EXTRA_MESSAGE and is read
     * back in onCreate.
     */
    public static void start(Context context, Message2 message) {
        Intent starter = new Intent(context, MessageReplyActivity.class);
        starter.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(starter);
    }

    private ApiTask.TaskListener taskListener = new ApiTask.TaskListener() {
        @Override
        public void onResult(ApiTask.TaskResult result) {
            maskView.setVisibility(View.GONE);
            // A resultCode of "0" counts as success; a null result or any other code shows the
            // generic error and leaves the screen open.
            if (result != null && result.resultCode.equals("0")) {
                ToastUtils.showToast(MessageReplyActivity.this, R.layout.toast_layout_success);
                // Leaves the screen after the success toast.
                onBackPressed();
            } else {
                showErrorMessage(getResources().getString(R.string.login_err_common));
            }
        }

        @Override
        public void onStart() {
            maskView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError() {
            maskView.setVisibility(View.GONE);
            showErrorMessage(getResources().getString(R.string.common_network_error));
        }
    };

    /**
     * Whitespace-only text sends nothing, since "  " trims to length 0; message types other than 1
     * and 2 also send nothing.
     */
    private void sendReply() {
        if (contentInput.getText().toString().trim().length() != 0) {
            if (message.type == 1) {
                sendReplyType1();
            } else if (message.type == 2) {
                sendReplyType2();
            }
        }
    }


    private void sendReplyType1() {
        String content = contentInput.getText().toString().trim();

        ReplyTask replyTask = new ReplyTask(getApplication());
        replyTask.setTaskListener(taskListener);
        // Sends the trimmed text together with the message's group id and title.
        replyTask.execute(content, message.group_id, message.title);
    }

    private void sendReplyType2() {
        String content = contentInput.getText().toString().trim();
        String deviceSystemVersionName = Build.VERSION.RELEASE;
        String deviceId = CommonUtils.getDeviceId(getApplicationContext());

        ReportSender taskSender = new ReportSender(getApplicationContext());
        taskSender.setTaskListener(taskListener);
        // Unused report fields are passed as null; only the content, the OS release string, the
        // device id, the group id and the title are filled.
        taskSender.send(content, null, null, null, null, null, null, deviceSystemVersionName, deviceId, message.group_id, message.title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the message put in by start(); it is null when the extra is missing.
        message = (Message2) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_reply);
        // Paired with VoiceHelper.release in onDestroy.
        VoiceHelper.init(this);


        message = (Message2) getIntent().getSerializableExtra(EXTRA_MESSAGE);

        contentInput = (EditText) findViewById(R.id.edit_content);
        maskView = findViewById(R.id.mask);

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.notifications_title));
        headerBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This title replaces the one set just above, so the header shows the reply title.
        headerBar.setTitleContent(getString(R.string.notifications_reply));
        // Starts disabled because the field is empty; the text watcher below turns it on and off.
        headerBar.getRightBtn().setEnabled(false);
        headerBar.setRightBtnResource(R.drawable.btn_reply_send);
        headerBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same trim as sendReply, so the button is enabled exactly when the text
                // would pass sendReply's length check.
                if (contentInput.getText().toString().trim().length() == 0) {
                    headerBar.getRightBtn().setEnabled(false);
                } else {
                    headerBar.getRightBtn().setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceHelper.release();
    }
}
