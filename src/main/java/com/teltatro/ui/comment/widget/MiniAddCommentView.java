/*
 * Compact comment bar made of a text input and a send button. A text watcher dims the send button
 * to half opacity and makes it non-clickable whenever the trimmed input is empty. bindComment
 * stores the discussion, comment and reply-target ids and picks the input hint. The getters return
 * those stored values plus the current trimmed text. Click handling for the input and the send
 * button comes from the owner through the two setter methods.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

public class MiniAddCommentView extends RelativeLayout {
    private View sendButton;
    private ImageHintEditText commentInput;

    private String discussionId;
    private String commentId;
    private String replyTo;
    private String content;

    public MiniAddCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_comment_add_mini,this);
        sendButton = v.findViewById(R.id.send_btn);
        commentInput = v.findViewById(R.id.comment_input);
        commentInput.setDrawable(ThemeResources.getThemeAttrDrawable(context, R.attr.customCourseSkinImage13));
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(commentInput);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input, such as "   ", still leaves send disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sendButton.setClickable(false);
                    sendButton.setAlpha(0.5f);
                } else {
                    sendButton.setClickable(true);
                    sendButton.setAlpha(1f);
                }
            }
        });
    }

    public void bindComment(String discussionId, String commentId, String replyTo, String content) {
        this.discussionId = discussionId;
        this.commentId = commentId;
        this.replyTo = replyTo;
        this.content = content;

        // The discussion hint is the default. The reply hint needs both commentId and replyTo
        // non-empty; for example, commentId "c1" with an empty replyTo keeps the discussion hint.
        String discuss = this.getContext().getResources().getString(R.string.discussion);
        String reply = discuss;
        if(!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(replyTo)) {
            // The reply_to resource is used as a format string, with replyTo filling its
            // placeholder.
            reply = String.format(this.getContext().getResources().getString(R.string.reply_to), replyTo);
        }
        commentInput.setCustomHint(reply);
        if (!TextUtils.isEmpty(content)) {
            commentInput.setText(content);
        } else {
            // setText fires the text watcher even when it clears the field, so binding with no
            // draft leaves the send button disabled.
            commentInput.setText("");
        }
    }

    public String getCommentId() {
        return commentId;
    }


    public String getContent() {
        // Reads the live input rather than the stored content field. It returns the trimmed text,
        // or null when only whitespace is present: "  hi " gives "hi", "   " gives null.
        if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            return commentInput.getText().toString().trim();
        } else {
            return null;
        }
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setEditViewAction(OnClickListener listener) {
        // A null listener is ignored, so this cannot be used to clear a listener already set.
        if (listener == null) { return; }
        commentInput.setOnClickListener(listener);
    }

    public void setSendAction(OnClickListener listener) {
        // Ignores null in the same way as setEditViewAction.
        if (listener == null) { return; }
        sendButton.setOnClickListener(listener);
    }

}
