/*
 * Shows a bottom-anchored dialog for typing a new comment or a reply. onAttach reads the reply
 * name, parent id, root id, draft text and a dismiss-after-send flag from the arguments.
 * onCreateView builds the input, sizes it after the first layout, opens the keyboard, and enables
 * sending only while the trimmed text is non-empty. Sending checks the network, hides the keyboard
 * and, after a delay, posts a DiscussionComment over EventBus. If the dialog closes without a
 * send, the CommentDismissListener receives the current fields so the draft can be kept.
 */
package com.teltatro.ui.comment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.config.AppConstants;

import com.teltatro.MainApplication;
import com.teltatro.R;
import data.comment.DiscussionComment;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class WritingCommentsDialog extends DialogFragment {

    private String replyUserName;
    private String parentId;
    private String rootId;
    /**
     * Starts as the draft from the arguments and is replaced by the trimmed input on every edit;
     * this is the text that gets sent or reported on dismiss.
     */
    private String content;
    private boolean dismissAfterSend = true;
    private TextView submitView;
    private EditText inputView;
    private View closeView;
    /**
     * Read when the view is created and used to give the input 40% of that height.
     */
    private int screenHeight;
    private View overlayView;
    /**
     * Set once a send is accepted and never cleared, so the dismiss listener is skipped for the
     * rest of this dialog's life.
     */
    private boolean submitted = false;
    private CommentDismissListener dismissListener;

    /**
     * The reply hint is used only when both parentId and replyUserName are present; a parent id
     * with no name keeps the generic hint, and a restored draft leaves the cursor at its end.
     */
    private void updateHint() {
        String hintString = getContext().getResources().getString(R.string.tip_say_something);
        if (!TextUtils.isEmpty(parentId) && !TextUtils.isEmpty(replyUserName)) {
            hintString = String.format(getContext().getResources().getString(R.string.tip_comment_reply_to),
                   replyUserName);
        }
        inputView.setHint(hintString);
        if (!TextUtils.isEmpty(content)) {
            inputView.setText(content);
            inputView.setSelection(content.length());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        replyUserName = getArguments().getString(AppConstants.REPLY_TO_KEY, null);
        parentId = getArguments().getString(AppConstants.COMMENT_ID_KEY, null);
        rootId = getArguments().getString(AppConstants.DISCUSSION_ID_KEY, null);
        content = getArguments().getString(AppConstants.REPLY_CONTENT_KEY, null);
        dismissAfterSend = getArguments().getBoolean("intent_payload", true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the dialog receives its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        screenHeight = ScreenUtils.getScreenHeight(false);

        View view = inflater.inflate(R.layout.dialog_writing_comment, container, false);
        inputView = (EditText) view.findViewById(R.id.content);
        inputView.requestFocus();

        closeView = view.findViewById(R.id.close_view);
        submitView = (TextView) view.findViewById(R.id.send_view);
        // Sending starts disabled; setting a draft in updateHint runs the text watcher, which
        // enables it again.
        submitView.setClickable(false);
        overlayView = view.findViewById(R.id.container);

        PinyinTypefaceHelper pyHelper = PinyinTypefaceHelper.getInstance(getContext());
        pyHelper.setNormalStyle(inputView);

        // A one-shot listener removed on its first call; on a 2000 px screen the input becomes 800
        // px, and the keyboard opens 200 ms later.
        inputView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (inputView != null) {
                    inputView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = inputView.getLayoutParams();
                    layoutParams.height = (int)(screenHeight * 0.4F);
                    inputView.setLayoutParams(layoutParams);
                    inputView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(inputView);
                        }
                    }, 200);
                }
            }
        });

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces leaves sending disabled, and surrounding
                // spaces are never sent.
                String temp = s.toString().trim();
                content = temp;
                if (TextUtils.isEmpty(temp)) {
                    submitView.setClickable(false);
                    submitView.setAlpha(0.5F);
                } else {
                    submitView.setClickable(true);
                    submitView.setAlpha(1.0F);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Makes the container clickable so taps on it do nothing.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Runs after the watcher is attached so a restored draft enables the send button.
        updateHint();
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                // isAdded() stops a send from a dialog already detached from its activity.
                if (isAdded() && !TextUtils.isEmpty(content)) {
                    if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                        ToastHelper.createResToast(WritingCommentsDialog.this.getContext(), R.string.network_error, 0).show();
                        return;
                    }
                    // Set before the delay so a dismiss during that delay does not report the text
                    // as an unsent draft.
                    submitted = true;
                    KeyboardUtils.hideKeyboardForView(inputView);
                    // The event is posted 200 ms after hiding the keyboard, giving the keyboard
                    // time to close before the dialog goes away. The user may have left the
                    // screen by then, with its state saved, so the dismiss allows state loss.
                    inputView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are read when this runs, so the event carries their
                            // values 200 ms after the tap.
                            EventBus.getDefault().post(new DiscussionComment(rootId, parentId, replyUserName, content));
                            // With the flag false the dialog stays open, and since submitted stays
                            // true a later dismiss does not notify the listener.
                            if (dismissAfterSend) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }, 200);
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the draft only when nothing was sent, letting the caller save unsent text.
        if (dismissListener != null && !submitted) {
            dismissListener.onDismissed(rootId, parentId, replyUserName, content);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Held only in this field and not in the arguments, so it must be set on each new instance.
     */
    public void setDismissListener(CommentDismissListener listener) {
        this.dismissListener = listener;
    }


    /**
     * Receives the ids, reply name and trimmed text of a dialog closed without sending.
     */
    public interface CommentDismissListener {
        void onDismissed(String rootId, String parentId, String replyName, String content);
    }
}
