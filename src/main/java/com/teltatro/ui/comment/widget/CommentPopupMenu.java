/*
 * Shows a small action menu for one comment that copies its text and offers either delete (when
 * the signed-in user wrote it) or report. The constructor inflates the layout, reads the session
 * user id, hides one of the two action buttons and measures the content so showAtAnchor can place
 * the menu beside an anchor. Listeners are set only through the nested builder. That builder keeps
 * one static popup which every create call replaces, so its setters must be chained right after
 * create and before the next create. Each tap runs the matching action and then closes the menu.
 */
package com.teltatro.ui.comment.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.prefs.AppPreferences;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Comment;
import com.teltatro.ui.comment.utils.CommentApi;

public class CommentPopupMenu extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;

    private Comment comment;
    private String currentUserId;
    private CommentApi.CommentDetailListener reportListener;
    private CommentApi.CommentActionListener deleteListener;

    private LinearLayout reportButton;
    private LinearLayout deleteButton;
    private LinearLayout copyButton;

    private int screenWidth;
    private int popupWidth;

    /**
     * The comment must be non-null: bindViews reads comment.user.user_id while the constructor
     * runs.
     */
    public CommentPopupMenu(Context context, Comment comment) {
        super(context);
        this.context = context;
        this.comment = comment;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_comment_menu, null);
        setContentView(contentView);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The session user id is read before bindViews because bindViews compares it with the
        // comment author's id to choose which button to hide.
        AppPreferences appPreferences = AppPreferences.getInstanceWithContext(MainApplication.getContext());
        currentUserId = appPreferences.getSessionUserId();

        bindViews();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupMenuAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring comes last, after the buttons are hidden, so the stored width matches the
        // buttons that will actually show.
        measureWidth();
    }

    private void bindViews() {
        reportButton = contentView.findViewById(R.id.report_comment);
        deleteButton = contentView.findViewById(R.id.delete_comment);
        copyButton = contentView.findViewById(R.id.copy_comment);

        // Own comments can be deleted, others' comments can be reported
        if (TextUtils.isEmpty(currentUserId) || !currentUserId.equals(comment.user.user_id)) {
            // An empty or missing session id counts as not the author, so a signed-out user sees
            // only report and copy.
            deleteButton.setVisibility(View.GONE);
        } else {
            reportButton.setVisibility(View.GONE);
        }
        reportButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    private void measureWidth() {
        // Passing 0 for both measure specs means UNSPECIFIED, so the content takes its natural
        // wrapped size. It has not been laid out yet, and showAtAnchor needs popupWidth before the
        // first show.
        contentView.measure(0, 0);
        popupWidth = contentView.getMeasuredWidth();
    }

    private void setReportListener(CommentApi.CommentDetailListener listener) {
        this.reportListener = listener;
    }

    private void setDeleteListener(CommentApi.CommentActionListener listener) {
        this.deleteListener = listener;
    }

    public void showAtAnchor(View anchor) {
        // A GONE anchor has no usable position, so the menu falls back to the window's top-left
        // corner.
        if (anchor.getVisibility() == View.GONE) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            this.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    location[0] - popupWidth,
                    location[1]
            );
        }
    }

    private void copyComment() {
        // A null comment or empty text copies nothing, and onClick still dismisses the menu.
        if (comment != null && !TextUtils.isEmpty(comment.content)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("comment copy", comment.content);
            cmb.setPrimaryClip(mClipData);
        }
    }

    private void reportComment() {
        // reportListener stays null unless the builder's setReportListener was called;
        // deleteListener works the same way for delete.
        CommentApi.fetchComment(comment, reportListener);
    }

    private void deleteComment() {
        CommentApi.deleteComment(comment, deleteListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_comment:
                reportComment();
                break;
            case R.id.delete_comment:
                deleteComment();
                break;
            case R.id.copy_comment:
                copyComment();
                break;
        }
        // Dismissal follows every tap, whichever branch ran.
        dismiss();
    }


    public static class CommentPopupMenuBuilder {
        /**
         * Static and shared by every caller; each create discards the previous reference, and the
         * chained setters act on whichever popup was created last.
         */
        private static CommentPopupMenu popup;

        /**
         * Created lazily once and reused, so every create call returns the same builder object.
         */
        public static CommentPopupMenuBuilder builder;

        public static CommentPopupMenuBuilder create(Context context, Comment comment) {
            if (builder == null) {
                builder = new CommentPopupMenuBuilder();
            }
            popup = new CommentPopupMenu(context, comment);
            return builder;
        }

        public CommentPopupMenuBuilder setAnimationStyle2(int res) {
            popup.setAnimationStyle(res);
            return this;
        }

        public CommentPopupMenuBuilder setBackground(Drawable d) {
            popup.setBackgroundDrawable(d);
            return this;
        }

        public CommentPopupMenuBuilder setReportListener(CommentApi.CommentDetailListener listener) {
            popup.setReportListener(listener);
            return this;
        }

        public CommentPopupMenuBuilder setDeleteListener(CommentApi.CommentActionListener listener) {
            popup.setDeleteListener(listener);
            return this;
        }

        public CommentPopupMenuBuilder setTouchable2(boolean touchable) {
            popup.setTouchable(touchable);
            return this;
        }

        public CommentPopupMenu getPopupWindow() {
            // update() pushes changed settings, such as a new animation style or touchability, to
            // the window if it is already showing.
            popup.update();
            return popup;
        }
    }
}
