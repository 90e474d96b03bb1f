/*
 * Shows one discussion's comments as a paged list, with posting, replying and a per-comment popup
 * menu. The discussion id comes from the launching intent. Pages come from
 * CommentApi.fetchSubComments through loadListener, which merges them into the comments list,
 * advances nextPage and refreshes the title and empty view; a cached CommentPageCache entry can
 * stand in for the first request. Each VoteChange event, including those this class posts after
 * loads and edits, runs saveCacheEntry on a background thread, which stores the list, count and
 * next page for five minutes. Send, reply, delete and menu actions arrive as EventBus events,
 * delivered only between onStart and onStop. When the intent's interactive flag is false, voting,
 * replying and the menu call setImmersive instead.
 */
package com.teltatro.ui.comment;

import app.config.AppConstants;
import app.course.CommentPageCache;
import app.course.LocalizedLabels;
import app.prefs.AppPreferences;
import data.comment.CommentHolder;
import data.comment.CommentReplyTarget;
import data.comment.DiscussionComment;
import data.comment.InvokerInfo;
import data.comment.VoteChange;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Comment;
import com.teltatro.data.bean.unproguard.common.CommentPage;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.profile.activity.SetNameActivity;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.comment.adapter.CommentAdapter;
import com.teltatro.ui.comment.dialog.WritingCommentsDialog;
import com.teltatro.ui.comment.utils.CommentApi;
import com.teltatro.ui.comment.widget.CommentPopupMenu;
import com.teltatro.ui.comment.widget.MiniAddCommentView;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.CommentCache;
import com.teltatro.utils.common.ToastHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsActivity extends MainActivity {
    private View loadingView;
    private RecyclerView recyclerView;
    private View emptyView;
    private HeaderBar headerBar;
    private String discussionId;
    private MiniAddCommentView addCommentView;

    private CommentAdapter adapter;
    private LocalMessageDao dataHelper;

    /**
     * Last completely visible adapter position, set in onScrolled and -1 until the first scroll.
     * The scroll listener compares it with getItemCount to detect that the bottom was reached.
     */
    private int lastVisiblePosition = -1;
    /**
     * True from loadListener.onStart until one of its outcomes resets it. The scroll listener
     * checks it so a second page request is not sent while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Passed to adapter.setDatas in onCreate. Every change made to it below is followed by an
     * adapter notify call.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Total from the server's subcount, then moved by +1 or -1 as comments are added or removed
     * here. It drives both the title and the empty view.
     */
    private int commentCount = 0;
    /**
     * One-based page to request next. It becomes -1 once a short page shows there is nothing more,
     * and the cache stores it that way.
     */
    private int nextPage = 1;
    /**
     * Created by the first saveCacheEntry call and updated in place afterwards.
     */
    private CommentPageCache commentCacheEntry;
    /**
     * Read from the "intent_payload" extra, false if absent.
     */
    private boolean interactive = false;
    /**
     * Current user's id, user name and avatar, rebuilt on every onResume.
     */
    private LocalizedLabels labels;

    private CommentApi.CommentListListener loadListener = new CommentApi.CommentListListener() {
        @Override
        public void onNoNetwork() {
            isLoading = false;
            loadingView.setVisibility(View.GONE);
            ToastHelper.createResToast(CommentsActivity.this, R.string.network_exception_text, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure() {
            isLoading = false;
            loadingView.setVisibility(View.GONE);
            ToastHelper.createResToast(CommentsActivity.this, R.string.server_exception_text, Toast.LENGTH_SHORT).show();
            // With nothing loaded the empty view is shown. Otherwise the list stays visible and
            // the footer is set to state 23.
            if (!CollectionUtils.isNotEmptyCollection(comments)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                adapter.setFooterState(23);
            }

        }

        @Override
        public void onSuccess(CommentPage entity) {
            loadingView.setVisibility(View.GONE);
            boolean hasReachedEnd = false;
            // Example with a page size of 20. A first page of 8 items takes this branch but keeps
            // nextPage at 1, so the block further down ends paging. A later page of 8 sets footer
            // 22 and nextPage to -1 here. A full page of 20 goes to the else branch and advances
            // nextPage.
            if (entity.sublist.size() < CommentApi.getPageSize(CommentsActivity.this)) {
                adapter.setLoadMore(false);

                if (nextPage != 1) {
                    adapter.setFooterState(22);
                    nextPage = -1;
                }
                hasReachedEnd = true;
            } else {
                adapter.setFooterState(23);
                nextPage++;
            }

            // Merging by uid drops comments already in the list, for example those that moved
            // pages after new posts.
            mergeComments(entity.sublist);
            adapter.notifyDataSetChanged();
            // Taken after merging and before the title and empty view are refreshed below, so both
            // use the server total.
            commentCount = entity.subcount;

            // All comments are loaded
            if (nextPage == 1 && hasReachedEnd) {
                nextPage = -1;
                adapter.notifyDataSetChanged();
                // Posted to the view's queue so that canScrollVertically is measured after the new
                // items are laid out. The footer state depends on whether the list can scroll in
                // either direction.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean canUpOrDown = recyclerView.canScrollVertically(-1);
                        boolean canUpOrDown2 = recyclerView.canScrollVertically(1);
                        if (canUpOrDown2 || canUpOrDown) {
                            adapter.setFooterState(22);
                        } else {
                            adapter.setFooterState(23);
                        }
                    }
                });
            }

            // Causes onCacheStoreEvent to save the freshly loaded state to the cache.
            EventBus.getDefault().post(new VoteChange(0, 0));
            updateTitle();
            updateEmptyView();
            isLoading = false;
        }

        @Override
        public void onStart() {
            // Set before any UI work so that scrolling to the bottom during the request cannot
            // start another fetch.
            isLoading = true;
            // With items already shown use the footer spinner, otherwise the full loading view
            if (CollectionUtils.isNotEmptyCollection(comments)) {
                adapter.setFooterState(20);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    };

    private void readIntentExtras() {
        discussionId = getIntent().getStringExtra(AppConstants.DISCUSSION_ID_KEY);
        interactive = getIntent().getBooleanExtra("intent_payload", false);
    }

    /**
     * Appends, in order, each new comment whose uid is not already present, either in the list or
     * earlier in the same batch. Example: existing a and b, incoming b, c and c, gives a, b, c.
     * Nothing happens when newComments has no items.
     */
    private void mergeComments(List<Comment> newComments) {
        if (CollectionUtils.isNotEmptyCollection(newComments)) {
            HashSet<String> existingComments = new HashSet<>();
            for (Comment comment : comments) {
                existingComments.add(comment.uid);
            }
            for (Comment comment : newComments) {
                if (!existingComments.contains(comment.uid)) {
                    existingComments.add(comment.uid);
                    comments.add(comment);
                }
            }
        }
    }

    /**
     * Tries the cache entry for this discussion before going to the network. A reused entry fills
     * the list directly and never passes through loadListener, so neither isLoading nor the
     * loading view changes. An entry that fails isExpiringSoon is removed and a normal fetch of
     * nextPage follows.
     */
    private void loadComments() {
        CommentCache cache = CommentCache.getInstance();
        CommentPageCache pageCache = cache.getCommentCache().get(discussionId);
        if (pageCache != null) {
            if (pageCache.isExpiringSoon()) {
                // Plain addAll with no dedup. It runs from onCreate, while the list is still
                // empty.
                comments.addAll(pageCache.getCommentEntity().sublist);
                nextPage = pageCache.getNextPage();
                commentCount = pageCache.getCommentEntity().subcount;
                adapter.notifyDataSetChanged();

                // A cached -1 means every page was already loaded. Load-more is switched off, and
                // the footer is set after layout only if the list can scroll.
                if (nextPage == -1) {
                    adapter.setLoadMore(false);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean canUpOrDown = recyclerView.canScrollVertically(-1);
                            boolean canUpOrDown2 = recyclerView.canScrollVertically(1);
                            if (canUpOrDown2 || canUpOrDown) {
                                adapter.setFooterState(22);
                            }
                        }
                    });
                }
                updateTitle();
                updateEmptyView();
            } else {
                // Removed so that the next saveCacheEntry puts a new entry under this id.
                cache.getCommentCache().remove(discussionId);
                CommentApi.fetchSubComments(discussionId, null, CommentApi.currentOrder, nextPage, CommentApi.getPageSize(this), 5, loadListener);
            }
        } else {
            CommentApi.fetchSubComments(discussionId, null, CommentApi.currentOrder, nextPage, CommentApi.getPageSize(this), 5, loadListener);
        }
    }

    /**
     * Run from onResume, so a name set in SetNameActivity is seen on return. onTriggerReplyEvent
     * checks the secondary field before it opens the reply dialog.
     */
    private void refreshUserInfo() {
        labels = new LocalizedLabels();
        labels.primary = AppPreferences.getInstanceWithContext(this).getSessionUserId();
        labels.tertiary = AccountUtils.INSTANCE.getAvatarUrl();
        labels.secondary = AccountUtils.INSTANCE.getUserName();
    }

    /**
     * Non-interactive screens route like, dislike, reply and menu actions here, handing off to
     * PremiumNavigator with the source "immerse".
     */
    private void setImmersive() {
        PremiumNavigator.openPremiumFrom("immerse", true);
    }

    /**
     * Synchronized because it is called from EventBus background threads, where two concurrent
     * calls could otherwise both create an entry. The commentCacheEntry field is not filled from a
     * cache hit in loadComments, so the first save here always builds a new entry and puts it into
     * the shared map.
     */
    public synchronized void saveCacheEntry() {
        if (TextUtils.isEmpty(discussionId)) {
            return;
        }
        // Epoch seconds, so the expiry is 300 seconds later. For example, now = 1000 gives
        // expiredAt = 1300.
        long curTime = System.currentTimeMillis() / 1000;
        if (commentCacheEntry == null) {
            CommentPage localComments = new CommentPage(commentCount, comments);
            commentCacheEntry = new CommentPageCache(localComments, curTime + 300, nextPage);
            CommentCache.getInstance().getCommentCache().put(discussionId, commentCacheEntry);
        } else {
            // An existing entry only has its page, expiry and subcount updated. It is not rebuilt
            // from the current list.
            commentCacheEntry.setNextPage(nextPage);
            commentCacheEntry.setExpiredAt(curTime + 300);
            commentCacheEntry.getCommentEntity().subcount = commentCount;
        }
    }

    /**
     * onCreate calls this before any data arrives, so the title first shows a count of 0. A
     * negative count leaves out the parentheses.
     */
    public void updateTitle() {
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(getResources().getString(R.string.comment_subpage_title_text));
        if (commentCount >= 0) {
            titleBuilder.append(" (");
            titleBuilder.append(String.valueOf(commentCount));
            titleBuilder.append(")");
        }
        headerBar.setTitle(titleBuilder.toString());
    }

    /**
     * Based on commentCount rather than the list size, so the server total decides visibility.
     */
    public void updateEmptyView() {
        if (commentCount <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on a background thread, which is why saveCacheEntry is synchronized. The VoteChange
     * values are ignored, and any such event triggers a save.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCacheStoreEvent(VoteChange event) {
        saveCacheEntry();
    }

    /**
     * Opens a popup menu for the comment and view carried by the event, anchored at that view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentOperationEvent(InvokerInfo param) {
        if (!interactive) {
            setImmersive();
        } else {
            Comment comment = param.getInvoker();
            View anchor = param.getInvokerView();
            CommentPopupMenu.CommentPopupMenuBuilder
                    .create(CommentsActivity.this, comment).setReportListener(new CommentApi.CommentDetailListener() {
                        @Override
                        public void onNoNetwork() {
                            loadingView.setVisibility(View.GONE);
                            ToastHelper.createResToast(CommentsActivity.this, R.string.network_exception_text, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure() {
                            loadingView.setVisibility(View.GONE);
                            ToastHelper.createResToast(CommentsActivity.this, R.string.server_exception_text, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Comment comment) {
                            loadingView.setVisibility(View.GONE);
                            // An empty parent_id marks a top-level comment, found in the list by
                            // uid.
                            if (TextUtils.isEmpty(comment.parent_id)) {
                                for (Comment comm : comments) {
                                    if (comment.uid.equals(comm.uid)) {
                                        // The position is taken before any change, so
                                        // notifyItemChanged targets the right row.
                                        int position = comments.indexOf(comm);
                                        if (CollectionUtils.isNotEmptyCollection(comm.sublist)) {
                                            comm.state = 0;
                                            EventBus.getDefault().post(new VoteChange(comm.likes, comm.dislikes));
                                            adapter.notifyItemChanged(position, "delete_lv1");
                                        } else {
                                            // Removing while iterating is only safe because of the
                                            // break below, which ends the loop before the iterator
                                            // advances again.
                                            comments.remove(comm);
                                            commentCount -= 1;
                                            updateTitle();
                                            updateEmptyView();
                                            EventBus.getDefault().post(new VoteChange(comm.likes, comm.dislikes));
                                            adapter.notifyDataSetChanged();
                                        }
                                        break;
                                    }
                                }
                            } else {
                                // The labelled loop lets the first match stop both the outer scan
                                // of top-level comments and the inner scan of the reply list.
                                outloop:
                                for (Comment comm : comments) {
                                    // A reply lives in the sublist of the top-level comment whose
                                    // uid equals its root_id.
                                    if (comment.root_id.equals(comm.uid)) {
                                        for (int i = 0; i < comm.sublist.size(); i++) {
                                            Comment subComment = comm.sublist.get(i);
                                            if (comment.uid.equals(subComment.uid)) {
                                                // If any entry in the same reply list has this reply
                                                // as its parent, the reply is kept with state 0 and
                                                // the counts are left unchanged.
                                                for (Comment subSubComment : comm.sublist) {
                                                    if (subSubComment.parent_id.equals(comment.uid)) {
                                                        subComment.state = 0;
                                                        EventBus.getDefault().post(new VoteChange(subComment.likes, subComment.dislikes));
                                                        adapter.notifyDataSetChanged();
                                                        break outloop;
                                                    }
                                                }
                                                // Otherwise the reply is removed, and both the
                                                // root's subcount and the page total drop by one.
                                                comm.sublist.remove(subComment);
                                                comm.subcount = comm.subcount - 1;
                                                commentCount -= 1;
                                                updateTitle();
                                                updateEmptyView();
                                                EventBus.getDefault().post(new VoteChange(subComment.likes, subComment.dislikes));
                                                adapter.notifyDataSetChanged();
                                                break outloop;
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onStart() {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }).setDeleteListener(new CommentApi.CommentActionListener() {
                        @Override
                        public void onNoNetwork() {
                            loadingView.setVisibility(View.GONE);
                            ToastHelper.createResToast(CommentsActivity.this, R.string.network_exception_text, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure() {
                            loadingView.setVisibility(View.GONE);
                            ToastHelper.createResToast(CommentsActivity.this, R.string.server_exception_text, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            loadingView.setVisibility(View.GONE);
                            ToastHelper.createResToastStyled(CommentsActivity.this, R.string.delete_post_success_text
                                    , Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onStart() {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }).getPopupWindow().showAtAnchor(anchor);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();

        setContentView(R.layout.activity_comments);
        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setRightImgBtnVisible(false);
        headerBar.setRightBtnVisible(false);
        // Runs before readIntentExtras, so the header shows a title even if the activity finishes
        // just below.
        updateTitle();
        loadingView = findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        addCommentView = (MiniAddCommentView) findViewById(R.id.add_comment_view);
        emptyView = findViewById(R.id.empty_view);

        readIntentExtras();
        // Without a discussion id the screen closes. The early return means the adapter and
        // listeners are never set up.
        if (TextUtils.isEmpty(discussionId)) {
            finish();
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new CommentAdapter(this, discussionId);
        if (!interactive) {
            // Non-interactive screens send like and dislike taps to setImmersive.
            adapter.setLikeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImmersive();
                }
            });
            adapter.setDisLikeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setImmersive();
                }
            });
        }
        adapter.setDatas(comments);
        recyclerView.setAdapter(adapter);
        // Must follow setAdapter, because the cache path calls adapter and recyclerView methods
        // right away.
        loadComments();

        addCommentView.setSendAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = addCommentView.getContent();
                // Sends to the target held by the input view, which is either the discussion or a
                // bound reply target. A successful send posts CommentHolder, and
                // onSendCommentSuccessEvent inserts the new comment into the list.
                CommentApi.sendComment(addCommentView.getDiscussionId(), addCommentView.getCommentId(), content, new CommentApi.SendCommentListener() {
                    @Override
                    public void onNoNetwork() {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure() {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Comment comment) {
                        loadingView.setVisibility(View.GONE);
                        ToastHelper.createResToastStyled(CommentsActivity.this, R.string.comment_done_text, Toast.LENGTH_SHORT, true).show();
                        EventBus.getDefault().post(new CommentHolder(comment));
                        // Resets the input to a top-level comment on the discussion with no draft.
                        addCommentView.bindComment(discussionId, null, null, null);
                    }

                    @Override
                    public void onStart() {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        addCommentView.setEditViewAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null comment id and null reply target open the writing dialog for a top-level
                // comment.
                EventBus.getDefault().post(new CommentReplyTarget(null, null));
            }
        });

        addCommentView.bindComment(discussionId, null, null, null);

        dataHelper = new LocalMessageDao(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the last adapter item fully
                // visible. For example, with 21 items, lastVisiblePosition must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (adapter.isLoadMoreEnabled() && !isLoading) {
                        CommentApi.fetchSubComments(discussionId, null, CommentApi.currentOrder, nextPage, CommentApi.getPageSize(CommentsActivity.this), 5, loadListener);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because onCreate sets a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) CommentsActivity.this.recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentEvent(DiscussionComment content) {
        // Binds the draft and its target first, so the text stays in the input view if sending
        // fails.
        addCommentView.bindComment(content.getDiscussionId(),
                content.getCommentId(),
                content.getReplyTo(),
                content.getContent());
        CommentApi.sendComment(content.getDiscussionId(), content.getCommentId(), content.getContent(), new CommentApi.SendCommentListener() {
            @Override
            public void onNoNetwork() {
                loadingView.setVisibility(View.GONE);
                ToastHelper.createResToast(CommentsActivity.this, R.string.network_exception_text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Comment comment) {
                loadingView.setVisibility(View.GONE);
                addCommentView.bindComment(discussionId, null, null, null);
                ToastHelper.createResToastStyled(CommentsActivity.this, R.string.comment_done_text, Toast.LENGTH_SHORT, true).show();
                EventBus.getDefault().post(new CommentHolder(comment));
            }

            @Override
            public void onStart() {
                loadingView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Inserts a newly posted comment locally instead of reloading the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCommentSuccessEvent(CommentHolder entity) {
        Comment comment = entity.getComment();
        if (TextUtils.isEmpty(comment.parent_id)) {
            // A top-level comment goes to the head of the list, and the view scrolls to the top to
            // show it.
            comments.add(0, comment);
            commentCount += 1;
            updateTitle();
            updateEmptyView();

            EventBus.getDefault().post(new VoteChange(0, 0));
            adapter.notifyItemInserted(0);
            recyclerView.scrollToPosition(0);
            addCommentView.bindComment(discussionId, null, null, null);
        } else {
            // A reply is added to the sublist of the top-level comment whose uid matches its
            // root_id. If no such comment is loaded, nothing changes.
            for (int i = 0; i < comments.size(); i++) {
                Comment comm = comments.get(i);
                if (comment.root_id.equals(comm.uid)) {
                    comm.sublist.add(comment);
                    comm.subcount += 1;
                    commentCount += 1;
                    updateTitle();
                    updateEmptyView();

                    EventBus.getDefault().post(new VoteChange(0, 0));
                    adapter.notifyItemChanged(i, "comment_add");

                    // When the root is the last comment, this scrolls to the position after it.
                    // Otherwise the next item is placed at screen height minus 92 dp from the top,
                    // which keeps the root row above it in view.
                    if (i == comments.size() - 1) {
                        recyclerView.scrollToPosition(comments.size());
                    } else {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i + 1, ScreenUtils.getScreenHeight(false) - ScreenUtils.dpToPx(92.0f));
                    }
                    addCommentView.bindComment(discussionId, null, null, null);
                    break;
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Events are delivered only while started. Sends or saves that finish after onStop reach
        // no handler here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTriggerReplyEvent(CommentReplyTarget entity) {
        // Replies require interactive mode.
        if (!interactive) {
            setImmersive();
            return;
        }
        // A user with no name set is sent to SetNameActivity instead of the dialog.
        if (labels != null && !TextUtils.isEmpty(labels.secondary)) {
            WritingCommentsDialog dialog = new WritingCommentsDialog();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.DISCUSSION_ID_KEY, discussionId);
            bundle.putString(AppConstants.COMMENT_ID_KEY, entity.getCommentId());
            bundle.putString(AppConstants.REPLY_TO_KEY, entity.getReplyTo());
            // The current draft text is passed to the dialog so that editing can continue there.
            bundle.putString(AppConstants.REPLY_CONTENT_KEY, addCommentView.getContent());
            dialog.setArguments(bundle);
            dialog.setDismissListener(new WritingCommentsDialog.CommentDismissListener() {
                @Override
                public void onDismissed(String discussionId, String commentId, String replyTo, String content) {
                    // Closing the dialog with empty content clears the reply target. Otherwise the
                    // target and draft are copied back to the mini input.
                    if (TextUtils.isEmpty(content)) {
                        addCommentView.bindComment(discussionId, null, null, null);
                    } else {
                        addCommentView.bindComment(discussionId, commentId, replyTo, content);
                    }
                }
            });
            dialog.show(transaction, "reply");
        } else {
            startActivity(new Intent(this, SetNameActivity.class));
        }
    }

}
