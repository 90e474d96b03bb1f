/*
 * Binds a list of reply comments into rows showing avatar, name, role badge, time, text, a vote
 * control and reply and more buttons. The signed-in user's id, name and avatar are read once at
 * construction and used wherever a comment author or reply target is that user. Unless listeners
 * are supplied through the setters, a vote tap calls CommentApi, records the choice in
 * CommentLikeStore, changes the comment's counts in place and posts a VoteChange with the count
 * deltas over EventBus. Reply and more taps post CommentReplyTarget and InvokerInfo events
 * instead. Until setData supplies a list the adapter reports zero rows, and rootId decides whether
 * replies get an "@name:" prefix.
 */
package com.teltatro.ui.comment.adapter;

import app.config.AppConstants;

import app.course.LocalizedLabels;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Comment;
import com.teltatro.data.business.CommentLikeStore;
import com.teltatro.data.business.LocalMessageDao;
import data.comment.CommentReplyTarget;
import data.comment.InvokerInfo;
import data.comment.VoteChange;
import com.teltatro.ui.comment.utils.CommentApi;
import com.teltatro.ui.comment.widget.CommentAvatarView;
import com.teltatro.ui.comment.widget.LikeAndDisLikeView;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.common.TimeFormatter;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.ResourceUrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SubCommentAdapter extends RecyclerView.Adapter<SubCommentAdapter.SubCommentViewHolder> {

    private String rootId;
    /**
     * Held exactly as passed to setData, not copied, so changes to that list show on the next
     * bind.
     */
    private List<Comment> comments;
    /**
     * Session user id read once; when it is null or empty, name colors are never set and a
     * recycled row keeps its earlier color.
     */
    private String userId;
    /**
     * primary holds the user id, secondary the display name and tertiary the avatar URL.
     */
    private LocalizedLabels  selfInfo;
    private Context context;
    /**
     * When set, this one listener replaces the built-in like handler on every row.
     */
    private View.OnClickListener likeListener;
    private View.OnClickListener disLikeListener;
    /**
     * Per-comment vote state read at bind time: zero means no vote, positive liked, negative
     * disliked.
     */
    private CommentLikeStore likeStore;

    public SubCommentAdapter(Context context) {
        this.context = context;
        userId = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSessionUserId();
        likeStore = new CommentLikeStore(MainApplication.getContext());
        selfInfo = new LocalizedLabels();
        initSelfInfo();
    }

    /**
     * The own avatar URL is used as returned by AccountUtils, while other users' avatars are
     * passed through getPicUrlPath at bind time.
     */
    private void initSelfInfo() {
        LocalMessageDao dao = new LocalMessageDao(this.context);
        selfInfo.primary = userId;
        selfInfo.tertiary = AccountUtils.INSTANCE.getAvatarUrl();
        selfInfo.secondary = AccountUtils.INSTANCE.getUserName();
    }

    @Override
    public SubCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_sub_comment, parent, false);
        return new SubCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SubCommentViewHolder holder, int position) {
        final Comment comment = comments.get(position);

        String ava = "";
        String name = "";
        // comment.user and its user_id must be non-null here.
        if (comment.user.user_id.equals(userId)) {
            // 是自己
            ava = selfInfo.tertiary;
            name = selfInfo.secondary;
            if (TextUtils.isEmpty(ava)) {
                holder.avatarView.showDefaultAvatar();
            } else {
                holder.avatarView.setAvatar(ava);
            }
        } else {
            ava = comment.user.avatar;
            name = comment.user.name;
            if (TextUtils.isEmpty(ava)) {
                holder.avatarView.showDefaultAvatar();
            } else {
                holder.avatarView.setAvatar(ResourceUrlUtils.getPicUrlPath(ava));
            }
        }

        holder.avatarView.hideLabel();
        // The badge shows only when the author's role equals AppConstants.defaultPosition.
        if (comment.user.role == AppConstants.defaultPosition) {
            holder.roleBadge.setVisibility(View.VISIBLE);
        } else {
            holder.roleBadge.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(userId)) {
            if (userId.equals(comment.user.user_id)) {
                holder.nameView.setTextColor(Color.parseColor("#00d592"));
            } else {
                holder.nameView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorAPI1));
            }
        }
        // An empty string is set explicitly so a recycled row does not keep the previous name.
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }

        // 时间属性
        String timeString = TimeFormatter.formatTimestamp(context,comment.created_at);
        holder.timeView.setText(timeString);

        // Vote state and handlers are set only for live comments; a deleted comment (state 0) has
        // its vote view hidden further down.
        if(comment.state != 0) {
            int likes = comment.calculateLikes();
            // The stored status is reduced to its sign, so a stored 3 shows as liked (1) and -2 as
            // disliked (-1).
            int currentState = likeStore.getCommentStatus(comment.uid);
            if (currentState == 0) {
                holder.likeView.update(likes, 0);
            } else if (currentState > 0) {
                holder.likeView.update(likes, 1);
            } else {
                holder.likeView.update(likes, -1);
            }

            if (likeListener != null) {
                holder.likeView.getLikeBtn().setOnClickListener(likeListener);
            } else {
                // The handler reads the view's current state, not the store, so repeated taps on
                // one row follow what the view shows.
                holder.likeView.getLikeBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // likes and dis are the count deltas posted in VoteChange; from disliked,
                        // a like tap gives likes +1 and dislikes -1, posting (1, -1).
                        int likes = 1;
                        int dis = 0;
                        int currentState = holder.likeView.getCurrentState();
                        if (currentState == 0) {
                            CommentApi.voteComment(comment, 0);
                            likeStore.likeComment(comment.uid);
                            comment.likes++;
                        } else if (currentState == 1) {
                            CommentApi.downvoteComment(comment);
                            likeStore.cancelCommentStatus(comment.uid);
                            comment.likes--;
                            likes = -1;
                        } else {
                            // dislike
                            CommentApi.voteComment(comment, 1);
                            likeStore.likeComment(comment.uid);
                            comment.likes++;
                            comment.dislikes--;
                            dis = -1;
                            likes = 1;
                        }
                        // Called after the counts change so the view can update its own state and
                        // display.
                        holder.likeView.like();
                        EventBus.getDefault().post(new VoteChange(likes, dis));
                    }
                });
            }

            if (disLikeListener != null) {
                holder.likeView.getDislikeBtn().setOnClickListener(disLikeListener);
            } else {
                holder.likeView.getDislikeBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deltas per starting state: none posts (0, 1), liked posts (-1, 1),
                        // already disliked posts (0, -1).
                        int likes = 0;
                        int dis = 0;
                        int currentState = holder.likeView.getCurrentState();
                        if (currentState == 0) {
                            CommentApi.reportComment(comment, 0);
                            likeStore.dislikeComment(comment.uid);
                            comment.dislikes++;
                            dis = 1;
                            likes = 0;
                        } else if (currentState == 1) {
                            CommentApi.reportComment(comment, 1);
                            likeStore.dislikeComment(comment.uid);
                            comment.likes--;
                            comment.dislikes++;
                            dis = 1;
                            likes = -1;
                        } else {
                            // is disliked
                            CommentApi.upvoteComment(comment);
                            likeStore.resetCommentStatus(comment.uid);
                            comment.dislikes--;
                            dis = -1;
                            likes = 0;
                        }
                        holder.likeView.dislike();
                        EventBus.getDefault().post(new VoteChange(likes, dis));
                    }
                });
            }

        }

        // Throttled so a double tap posts one event; it carries the comment uid and the author's
        // name from the comment, never the local self name.
        holder.replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                EventBus.getDefault().post(new CommentReplyTarget(comment.uid, comment.user.name));
            }
        });
        // The more view itself is sent along so the receiver can anchor its UI to it.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                EventBus.getDefault().post(new InvokerInfo(comment, holder.moreView));
            }
        });

        // Deleted comments return early, so the @name prefix logic never runs for them.
        if (comment.state == 0) {
            // 状态为0
            holder.contentView.setText("[" + context.getResources().getString(R.string.topic_tip_comment_deleted) + "]");
            holder.contentView.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorAPI4));
            holder.moreView.setVisibility(View.GONE);
            holder.replyView.setVisibility(View.GONE);
            holder.likeView.setVisibility(View.GONE);
            return;
        } else {
            // Colors and visibility are restored on every live bind because a recycled row may
            // have shown a deleted comment.
            holder.contentView.setTextColor( ThemeResources.getThemeAttrColor(context, R.attr.colorAPI1));
            holder.moreView.setVisibility(View.VISIBLE);
            holder.replyView.setVisibility(View.VISIBLE);
            holder.likeView.setVisibility(View.VISIBLE);
        }

        // A prefix is added only for a reply to another reply: with rootId "r", parent_id "c7"
        // shows "@Ann:text" while parent_id "r" shows plain text.
        if (comment.reply_user != null && !TextUtils.isEmpty(comment.reply_user.name)
                && rootId != null && !rootId.equals(comment.parent_id)) {

            String replyName = "";
            // reply_user.user_id must be non-null; the own name comes from selfInfo and stays
            // empty if that name is null.
            if (comment.reply_user.user_id.equals(userId)) {
                if (selfInfo.secondary != null) {
                    replyName = selfInfo.secondary;
                }
            } else {
                replyName = comment.reply_user.name;
            }

            String temp = "@" + replyName;
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(temp);
            style.append(":");
            style.append(comment.content);

            // Only the "@name" part is colored; for "@Ann", length 4, characters 0 to 3 get the
            // color and the colon and text keep the view's color.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#54b5ff")), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.contentView.setText(style);
        } else {
            holder.contentView.setText(comment.content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted before setData.
        return comments == null ? 0 : comments.size();
    }


    /**
     * Neither this nor setData calls notifyDataSetChanged, so the caller must refresh the adapter
     * afterward.
     */
    public void setRootId(String id) {
        this.rootId = id;
    }

    public void setData(List<Comment> comments) {
        this.comments = comments;
    }

    public void setLikeListener(View.OnClickListener listener) {
        this.likeListener = listener;
    }

    public void setDisLikeListener(View.OnClickListener listener) {
        this.disLikeListener = listener;
    }

    /**
     * Child views are looked up once per inflated row and reused on every bind.
     */
    public class SubCommentViewHolder extends RecyclerView.ViewHolder {

        public View roleBadge;
        public TextView nameView;
        public CommentAvatarView avatarView;
        public TextView contentView;
        public TextView timeView;
        public View replyView;
        public View moreView;
        public LikeAndDisLikeView likeView;

        public SubCommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (CommentAvatarView)itemView.findViewById(R.id.user_avatar);
            likeView = (LikeAndDisLikeView) itemView.findViewById(R.id.like_dislike_view);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeView = (TextView) itemView.findViewById(R.id.time_view);
            replyView = itemView.findViewById(R.id.reply_view);
            moreView = itemView.findViewById(R.id.more_view);
            roleBadge = itemView.findViewById(R.id.role_badge);
        }
    }
}
