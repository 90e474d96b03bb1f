/*
 * Binds a discussion's top-level comments into a RecyclerView, followed by one footer row whose
 * loading, no-more or hidden state is set from outside. Each comment row shows author, time and
 * content, like and dislike controls, reply and report actions, and a nested list of replies with
 * a control that fetches further reply pages. Votes update the server through CommentApi, the
 * local CommentLikeStore and the Comment's own counters, then post a VoteChange on EventBus. Reply
 * and report taps only post events for other screens to handle. setDatas must run before the
 * RecyclerView asks for its item count, and callers can refresh a single row with the
 * EVENT_COMMENT_ADD or EVENT_DELETE_LV1 payloads.
 */
package com.teltatro.ui.comment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Comment;
import com.teltatro.data.bean.unproguard.common.CommentPage;
import com.teltatro.data.business.CommentLikeStore;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.ui.comment.utils.CommentApi;
import com.teltatro.ui.comment.widget.CommentAvatarView;
import com.teltatro.ui.comment.widget.CommentsLoadMoreReplyView;
import com.teltatro.ui.comment.widget.LikeAndDisLikeView;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.TimeFormatter;
import com.teltatro.utils.common.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.config.AppConstants;
import data.comment.CommentReplyTarget;
import data.comment.InvokerInfo;
import data.comment.VoteChange;
import app.course.LocalizedLabels;
import app.prefs.AppPreferences;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType; the footer type is used only for the position
     * just past the last comment.
     */
    private static final int VIEW_TYPE_COMMENT = 2;
    private static final int VIEW_TYPE_FOOTER = 1;
    /**
     * Payload strings that callers pass to notifyItemChanged; the payload overload of
     * onBindViewHolder switches on them to redraw only part of a row.
     */
    public static final String EVENT_COMMENT_ADD = "comment_add";
    public static final String EVENT_DELETE_LV1 = "delete_lv1";

    private List<Comment> comments;
    private Context context;
    /**
     * Passed to every CommentViewHolder and used as the discussion key when fetching further reply
     * pages.
     */
    private String discussionId;
    private String userId;
    /**
     * Filled by initUserInfo: primary holds the session user id, tertiary the account avatar URL
     * and secondary the account name.
     */
    private LocalizedLabels userProfile;
    /**
     * When set, these listeners replace the built-in vote handling for top-level rows. They reach
     * the nested reply adapters only if set before a holder is created, because CommentViewHolder
     * copies them in its constructor.
     */
    private View.OnClickListener likeClickListener;
    private View.OnClickListener disLikeClickListener;

    /**
     * Only read and written through isLoadMoreEnabled and setLoadMore; the adapter never checks it
     * itself.
     */
    private boolean loadMoreEnabled = true;
    public static final int STATE_LOADING = 20;
    public static final int STATE_NO_MORE = 22;
    public static final int STATE_HIDDEN = 23;
    /**
     * Starts hidden, so the footer shows neither the loading nor the end view until setFooterState
     * is called.
     */
    private int footerState = STATE_HIDDEN;
    /**
     * Local per-comment vote status: onBindViewHolder treats a positive value as liked, a negative
     * value as disliked and 0 as no vote.
     */
    private CommentLikeStore likeStore;

    public CommentAdapter(Context context, String discussionId) {
        this.context = context;
        this.discussionId = discussionId;
        // The session user id is read once here, so it is not refreshed if the logged-in user
        // changes while this adapter exists.
        this.userId = AppPreferences.getInstanceWithContext(MainApplication.getContext()).getSessionUserId();
        this.userProfile = new LocalizedLabels();
        this.likeStore = new CommentLikeStore(MainApplication.getContext());
        initUserInfo();
    }

    /**
     * Stores the current account's avatar and name, which onBindViewHolder shows for the user's
     * own comments instead of the copies carried on the comment.
     */
    private void initUserInfo() {
        new LocalMessageDao(context);
        userProfile.primary = userId;
        userProfile.tertiary = AccountUtils.INSTANCE.getAvatarUrl();
        userProfile.secondary = AccountUtils.INSTANCE.getUserName();
    }

    /**
     * The footer sits at index comments.size(), so comments must already be set. The "footer"
     * payload sends the bind through the payload overload, which only calls setState instead of
     * rebinding the whole row.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        notifyItemChanged(comments.size(), "footer");
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.BaseViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setState(footerState);
            return;
        }
        if (holder instanceof CommentViewHolder) {
            // Comments occupy positions 0 to size-1 and the footer comes after them, so the
            // position indexes the list directly.
            Comment comment = comments.get(position);
            // A comment without a user gets no binding at all.
            if (comment.user == null) {
                return;
            }
            // The divider is hidden under the last comment only, so no line is drawn between it
            // and the footer.
            if (position == comments.size() - 1) {
                ((CommentViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((CommentViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }
            String avatar;
            String name;
            // For the user's own comment, the account avatar is used as it is. Other users' avatar
            // paths are first passed through ResourceUrlUtils.getPicUrlPath.
            if (comment.user.user_id.equals(this.userId)){
                avatar = this.userProfile.tertiary;
                name = this.userProfile.secondary;
                if (TextUtils.isEmpty(avatar)){
                    ((CommentViewHolder) holder).avatarView.showDefaultAvatar();
                } else {
                    ((CommentViewHolder) holder).avatarView.setAvatar(avatar);
                }
            } else {
                avatar = comment.user.avatar;
                name = comment.user.name;
                if (TextUtils.isEmpty(avatar)){
                    ((CommentViewHolder) holder).avatarView.showDefaultAvatar();
                } else {
                    ((CommentViewHolder) holder).avatarView.setAvatar(ResourceUrlUtils.getPicUrlPath(avatar));
                }
            }
            ((CommentViewHolder) holder).avatarView.hideLabel();

            // Shows the top badge only when the author's role equals AppConstants.defaultPosition.
            if (comment.user.role == AppConstants.defaultPosition) {
                ((CommentViewHolder) holder).hotBadge.setVisibility(View.VISIBLE);
            } else {
                ((CommentViewHolder) holder).hotBadge.setVisibility(View.GONE);
            }
            // The name colour is changed only when a session user id exists: green for the user's
            // own comments, the theme's blue text colour for everyone else's.
            if (!TextUtils.isEmpty(this.userId)){
                if(this.userId.equals(comment.user.user_id)){
                    ((CommentViewHolder) holder).nameView.setTextColor(Color.parseColor("#00D592"));
                }else{
                    ((CommentViewHolder) holder).nameView.setTextColor(ThemeResources.getThemeAttrColor(this.context, R.attr.t_texts_blue_b));
                }
            }
            if (!TextUtils.isEmpty(name)) {
                ((CommentViewHolder) holder).nameView.setText(name);
            } else {
                ((CommentViewHolder) holder).nameView.setText("");
            }

            String time = TimeFormatter.formatTimestamp(context, comment.created_at);

            ((CommentViewHolder) holder).timeView.setText(time);
            // State 0 marks a deleted comment, which is shown as deleted text further down, so the
            // vote controls are only set up for comments that are not deleted.
            if (comment.state != 0) {
                int italicFlag = comment.calculateLikes();
                // The stored status is reduced to -1, 0 or 1 before it is passed to the like view.
                // For example, a stored value of 3 becomes 1, meaning liked.
                int currentStatus = likeStore.getCommentStatus(comment.uid);
                if (currentStatus == 0) {
                    ((CommentViewHolder) holder).likeView.update(italicFlag, 0);
                } else if (currentStatus > 0) {
                    ((CommentViewHolder) holder).likeView.update(italicFlag, 1);
                } else {
                    ((CommentViewHolder) holder).likeView.update(italicFlag, -1);
                }
                // A listener supplied from outside takes over completely; the inline handler below
                // runs only when no like listener was set.
                if (this.likeClickListener != null) {
                    ((CommentViewHolder) holder).likeView.getLikeBtn().setOnClickListener(this.likeClickListener);
                } else {
                    ((CommentViewHolder) holder).likeView.getLikeBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The state is read at tap time. 0 (no vote) adds a like. 1 (already
                            // liked) removes it. -1 (disliked) switches to a like, so likes goes
                            // up by one and dislikes down by one.
                            int status = ((CommentViewHolder) holder).likeView.getCurrentState();
                            if (status == 0) {
                                CommentApi.voteComment(comment, 0);
                                likeStore.likeComment(comment.uid);
                                comment.likes += 1;
                            } else if (status == 1) {
                                CommentApi.downvoteComment(comment);
                                likeStore.cancelCommentStatus(comment.uid);
                                comment.likes -= 1;
                            } else {
                                CommentApi.voteComment(comment, 1);
                                likeStore.likeComment(comment.uid);
                                comment.likes += 1;
                                comment.dislikes -= 1;
                            }
                            ((CommentViewHolder) holder).likeView.like();
                            // The event carries the change in likes, then the change in dislikes:
                            // status 0 posts (1, 0), status 1 posts (-1, 0), status -1 posts (1,
                            // -1).
                            EventBus.getDefault().post(new VoteChange(status == 1 ? -1 : 1, status == 0 || status == 1 ? 0 : -1));
                        }
                    });
                }

                if (this.disLikeClickListener != null) {
                    ((CommentViewHolder) holder).likeView.getDislikeBtn().setOnClickListener(this.disLikeClickListener);
                } else {
                    ((CommentViewHolder) holder).likeView.getDislikeBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirror of the like handler. 0 adds a dislike. 1 switches a like to a
                            // dislike, so likes goes down by one and dislikes up by one. -1
                            // removes the dislike and resets the stored status.
                            int status = ((CommentViewHolder) holder).likeView.getCurrentState();
                            if (status == 0) {
                                CommentApi.reportComment(comment, 0);
                                likeStore.dislikeComment(comment.uid);
                                comment.dislikes += 1;
                            } else if (status == 1) {
                                CommentApi.reportComment(comment, 1);
                                likeStore.dislikeComment(comment.uid);
                                comment.likes -= 1;
                                comment.dislikes += 1;
                            } else {
                                CommentApi.upvoteComment(comment);
                                likeStore.resetCommentStatus(comment.uid);
                                comment.dislikes -= 1;
                            }
                            ((CommentViewHolder) holder).likeView.dislike();
                            // Posts the like and dislike deltas: status 0 posts (0, 1), status 1
                            // posts (-1, 1), status -1 posts (0, -1).
                            EventBus.getDefault().post(new VoteChange(status == 1 ? -1 : 0, status == 0 || status == 1 ? 1 : -1));
                        }
                    });
                }
            }
            ((CommentViewHolder) holder).replyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The throttle drops taps that come too quickly, so one burst of taps posts a
                    // single reply target carrying the comment's uid and author name.
                    if (!ClickThrottle.isRapidClick()) {
                        EventBus.getDefault().post(new CommentReplyTarget(comment.uid, comment.user.name));
                    }

                }
            });

            ((CommentViewHolder) holder).reportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickThrottle.isRapidClick()) {
                        // Passes the report view along with the comment so that whoever receives
                        // the event can anchor its UI to that view.
                        EventBus.getDefault().post(new InvokerInfo(comment, ((CommentViewHolder) holder).reportView));
                    }

                }
            });

            // A deleted comment keeps its row but shows a placeholder and hides the report, reply
            // and vote controls. The else branch restores all three for recycled holders.
            if (comment.state == 0) {
                ((CommentViewHolder) holder).contentView.setText("[" + context.getResources().getString(R.string.comment_op_deleted) + "]");
                ((CommentViewHolder) holder).contentView.setTextColor(ThemeResources.getThemeAttrColor(this.context, R.attr.t_neutrals_b));
                ((CommentViewHolder) holder).reportView.setVisibility(View.GONE);
                ((CommentViewHolder) holder).replyView.setVisibility(View.GONE);
                ((CommentViewHolder) holder).likeView.setVisibility(View.GONE);
            } else {
                ((CommentViewHolder) holder).contentView.setText(comment.content);
                ((CommentViewHolder) holder).contentView.setTextColor(ThemeResources.getThemeAttrColor(this.context, R.attr.t_texts_blue_b));
                ((CommentViewHolder) holder).reportView.setVisibility(View.VISIBLE);
                ((CommentViewHolder) holder).replyView.setVisibility(View.VISIBLE);
                ((CommentViewHolder) holder).likeView.setVisibility(View.VISIBLE);
            }

            // The reply list is handed to the nested adapter together with the root comment's uid.
            if (CollectionUtils.isNotEmptyCollection(comment.sublist)) {
                ((CommentViewHolder) holder).subListView.setVisibility(View.VISIBLE);
                ((CommentViewHolder) holder).subAdapter.setData(comment.sublist);
                ((CommentViewHolder) holder).subAdapter.setRootId(comment.uid);
                ((CommentViewHolder) holder).subAdapter.notifyDataSetChanged();
                // subcount is the total number of replies. The control appears only when more
                // exist than are loaded; for example, subcount 25 with 10 loaded shows 15
                // remaining.
                if (comment.subcount <= comment.sublist.size()) {
                    //all loaded
                    ((CommentViewHolder) holder).loadMoreView.setVisibility(View.GONE);
                } else {
                    ((CommentViewHolder) holder).loadMoreView.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).loadMoreView.resetState();
                    ((CommentViewHolder) holder).loadMoreView.setReply(comment.subcount - comment.sublist.size());
                }
            } else {
                ((CommentViewHolder) holder).loadMoreView.setVisibility(View.GONE);
                ((CommentViewHolder) holder).subListView.setVisibility(View.GONE);
            }
            ((CommentViewHolder) holder).loadMoreView.setOnClickListener(new ReplyLoadClickListener(this, comment, holder));
        }
    }

    /**
     * Keeps the adapter, the comment and the holder from the moment of binding, so a later network
     * response updates that comment's reply list and that holder's views.
     */
    static class ReplyLoadClickListener implements View.OnClickListener{
        final CommentAdapter adapter;
        final Comment comment;
        final CommentAdapter.BaseViewHolder holder;

        ReplyLoadClickListener(final CommentAdapter adapter, final Comment comment, final BaseViewHolder holder){
            this.adapter = adapter;
            this.comment = comment;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ReplyLoadCallback callback = new ReplyLoadCallback(this);
            // Requests the comment's next reply page, comment.subrequestpage, in pages of 10. The
            // page counter moves forward only in onSuccess.
            CommentApi.fetchRootComments(adapter.discussionId, comment.uid, CommentApi.currentCount, comment.subrequestpage, 10, callback);
        }

        static class ReplyLoadCallback implements CommentApi.CommentListListener{
            final ReplyLoadClickListener listener;
            ReplyLoadCallback(ReplyLoadClickListener listener){
                this.listener = listener;
            }

            /**
             * Switches the control to its loading look while the request is in flight.
             */
            @Override
            public void onStart() {
                ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.showLoading();
            }

            @Override
            public void onSuccess(CommentPage entity) {
                // Appends the new replies to the comment's own list, skipping any uid that is
                // already there.
                listener.adapter.addUniqueComments(this.listener.comment.sublist, entity.sublist);

                // A page with fewer than 10 entries is taken as the last one, and subcount is cut
                // down to the loaded size so the control hides. For example, 20 loaded plus 3 new
                // sets subcount to 23. A full page moves the page counter forward instead.
                if (entity.sublist.size() < 10) {
                    //no more
                    this.listener.comment.subcount = this.listener.comment.sublist.size();
                } else {
                    this.listener.comment.subrequestpage += 1;
                }
                ((CommentAdapter.CommentViewHolder) this.listener.holder).subAdapter.notifyDataSetChanged();
                // Posts a VoteChange with zero deltas, so subscribers to that event are notified
                // even though no counts changed.
                EventBus.getDefault().post(new VoteChange(0, 0));

                if (this.listener.comment.subcount <= this.listener.comment.sublist.size()) {
                    //all loaded
                    ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.setVisibility(View.GONE);
                } else {
                    ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.setVisibility(View.VISIBLE);
                    ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.resetState();
                    ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.setReply(this.listener.comment.subcount - this.listener.comment.sublist.size());
                }
            }

            @Override
            public void onFailure() {
                ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.resetState();
                ToastHelper.createResToast(listener.adapter.context, R.string.loading_more_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoNetwork() {
                ((CommentAdapter.CommentViewHolder) this.listener.holder).loadMoreView.resetState();
                ToastHelper.createResToast(listener.adapter.context, R.string.loading_more_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setState(footerState);
                return;
            }
            if (holder instanceof CommentViewHolder) {
                switch ((String) payloads.get(0)) {
                    case EVENT_COMMENT_ADD:
                        // Rebuilds only the reply section and its load-more control from the
                        // comment's current sublist, using the same rules as the full bind.
                        Comment comment = comments.get(position);
                        if (CollectionUtils.isNotEmptyCollection(comment.sublist)) {
                            ((CommentViewHolder) holder).subListView.setVisibility(View.VISIBLE);
                            ((CommentViewHolder) holder).subAdapter.setData(comment.sublist);
                            ((CommentViewHolder) holder).subAdapter.setRootId(comment.uid);
                            ((CommentViewHolder) holder).subAdapter.notifyDataSetChanged();
                            if (comment.subcount <= comment.sublist.size()) {
                                //all loaded
                                ((CommentViewHolder) holder).loadMoreView.setVisibility(View.GONE);
                            } else {
                                ((CommentViewHolder) holder).loadMoreView.setVisibility(View.VISIBLE);
                                ((CommentViewHolder) holder).loadMoreView.resetState();
                                ((CommentViewHolder) holder).loadMoreView.setReply(comment.subcount - comment.sublist.size());
                            }
                        } else {
                            ((CommentViewHolder) holder).loadMoreView.setVisibility(View.GONE);
                            ((CommentViewHolder) holder).subListView.setVisibility(View.GONE);
                        }
                        break;
                    // Only changes the views to the deleted look and does not touch comment.state.
                    // A later full bind draws the row according to comment.state.
                    case EVENT_DELETE_LV1:
                        ((CommentViewHolder) holder).contentView.setText("[" + context.getResources().getString(R.string.comment_op_deleted) + "]");
                        ((CommentViewHolder) holder).contentView.setTextColor(ThemeResources.getThemeAttrColor(this.context, R.attr.t_neutrals_b));
                        ((CommentViewHolder) holder).reportView.setVisibility(View.GONE);
                        ((CommentViewHolder) holder).replyView.setVisibility(View.GONE);
                        ((CommentViewHolder) holder).likeView.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // With no payload, the row gets a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public CommentAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType produces only these two types, so the final null return is not reached
        // by this adapter's own positions.
        if (viewType == VIEW_TYPE_COMMENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_comment_item, parent, false);
            return new CommentViewHolder(view, parent.getContext(), this.discussionId);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_comment_footer_loadmore, parent, false);
            return new FooterViewHolder(footerView);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, which exists even when the list is empty. Unlike
        // getItemViewType, this dereferences comments without a null check, so setDatas must come
        // first.
        return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list is treated as empty, so position 0 becomes the footer.
        if (position == (comments == null ? 0 : comments.size())) {
            return VIEW_TYPE_FOOTER; // 最后一个位置是footer
        } else {
            return VIEW_TYPE_COMMENT;
        }
    }

    /**
     * Stores the caller's list reference without calling any notify method; the caller must
     * trigger the refresh. Reply pages later add to each comment's sublist inside this list.
     */
    public void setDatas(List<Comment> datas) {
        comments = datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * These setters only store the listener. Rows bind it at their next onBindViewHolder, while
     * nested reply adapters get it only when a new holder is created.
     */
    public void setDisLikeListener(View.OnClickListener allListener) {
        this.disLikeClickListener = allListener;
    }

    public void setLikeListener(View.OnClickListener allListener) {
        this.likeClickListener = allListener;
    }

    /**
     * Inner, non-static holder classes so that CommentViewHolder can read the adapter's listener
     * fields during construction.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Each comment holder owns its own nested reply RecyclerView and SubCommentAdapter, and these
     * are reused when the holder is recycled.
     */
    class CommentViewHolder extends BaseViewHolder {
        public CommentAvatarView avatarView;
        public LikeAndDisLikeView likeView;
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;
        public View replyView;
        public View reportView;
        public RecyclerView subListView;
        public SubCommentAdapter subAdapter;
        public CommentsLoadMoreReplyView loadMoreView;
        public View divider;
        public View hotBadge;

        public CommentViewHolder(View itemView, Context context, String discussionId) {
            super(itemView);

            this.avatarView = itemView.findViewById(R.id.comment_item_avatar);
            this.likeView = itemView.findViewById(R.id.comment_like_container);
            this.nameView = itemView.findViewById(R.id.comment_item_name);
            this.contentView = itemView.findViewById(R.id.comment_item_content);
            this.timeView = itemView.findViewById(R.id.comment_item_time);
            this.replyView = itemView.findViewById(R.id.comment_item_action_reply);
            this.reportView = itemView.findViewById(R.id.comment_item_action_report);
            this.subListView = itemView.findViewById(R.id.comment_reply_content_container);
            this.loadMoreView = itemView.findViewById(R.id.comment_load_reply_view);
            this.divider = itemView.findViewById(R.id.comment_item_divider);
            this.hotBadge = itemView.findViewById(R.id.comment_item_top_flag);

            // The nested reply list is laid out vertically with a LinearLayoutManager.
            this.subListView.setLayoutManager(new LinearLayoutManager(context));
            subAdapter = new SubCommentAdapter(context);
            if (likeClickListener != null) {
                subAdapter.setLikeListener(likeClickListener);
            }
            if (disLikeClickListener != null) {
                subAdapter.setDisLikeListener(disLikeClickListener);
            }
            this.subListView.setAdapter(subAdapter);
        }
    }

    public class FooterViewHolder extends BaseViewHolder {
        public View loadingView;
        public View endView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.loadingView = itemView.findViewById(R.id.loading_footer);
            this.endView = itemView.findViewById(R.id.end_footer);
        }

        /**
         * Shows at most one of the loading and end views. A state value outside the three
         * constants leaves the visibility as it was.
         */
        public void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    endView.setVisibility(View.GONE);
                    break;
                case STATE_NO_MORE:
                    loadingView.setVisibility(View.GONE);
                    endView.setVisibility(View.VISIBLE);
                    break;
                case STATE_HIDDEN:
                    loadingView.setVisibility(View.GONE);
                    endView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Only stores the flag for isLoadMoreEnabled; nothing in this adapter changes behaviour
     * because of it.
     */
    public void setLoadMore(boolean loadMore){
        this.loadMoreEnabled = loadMore;
    }

    /**
     * Merges in place and keeps order: existing uids go into a set first, then each new comment is
     * appended only if its uid has not been seen, which also drops repeats inside the new batch.
     * For example, [a, b] merged with [b, c, c] becomes [a, b, c].
     */
    private void addUniqueComments(List<Comment> original, List<Comment> newComments) {
        // When the new list has no items, original is left untouched.
        if (CollectionUtils.isNotEmptyCollection(newComments)){
            Set<String> ids = new HashSet<>();
            for (Comment curComment : original){
                ids.add(curComment.uid);
            }
            for (Comment curNewComment : newComments){
                if (!ids.contains(curNewComment.uid)){
                    ids.add(curNewComment.uid);
                    original.add(curNewComment);
                }
            }
        }
    }
}
