/*
 * Lists notification messages in a RecyclerView. The activity gives the adapter its messages list
 * at construction and afterwards changes that list in place. When launched with the unread flag,
 * it shows the refresh spinner and fetches the first page from MessageRepository; otherwise it
 * fills the list from the repository cache and MessageManager's hasMore. Pull-to-refresh replaces
 * the list, and stopping the scroll on the last item fetches the page after the last message.
 * Tapping an item marks it read, then opens MessageActivity or an update notice. The repository is
 * released in onPause when the activity is finishing, and otherwise in onDestroy.
 */
package com.teltatro.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltatro.R;
import com.teltatro.data.model.Message2;
import com.teltatro.data.manager.MessageManager;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.FeedBackActivity;
import com.teltatro.ui.dialog.ConfirmDialog;
import com.teltatro.ui.widget.decoration.SpaceItemDecoration;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.ui.message.adapter.MessageAdapter;
import com.teltatro.utils.ClickUtils;
import com.teltatro.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    private static final String KEY_HAS_UNREAD = "key_has_unread";

    private MessageRepository repository;
    private MessageAdapter adapter;
    /**
     * Updated on every scroll event and read once scrolling stops, to tell whether the last
     * adapter item is on screen.
     */
    private int lastVisiblePosition;
    /**
     * Chooses the startup path: a network refresh when true, or the cached messages when false.
     */
    private boolean hasUnread;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private View feedbackButton;

    /**
     * refresh and loadMore clear and append to this same instance instead of assigning a new list.
     */
    private List<Message2> messages = new ArrayList<>();
    /**
     * Set just before loadMore and cleared in every loadMore callback, so only one page fetch runs
     * at a time.
     */
    private boolean loadingMore = false;
    /**
     * Both dialogs are built on first use, reused after that, and dismissed in onDestroy.
     */
    private ConfirmDialog markReadDialog = null;
    private ConfirmDialog updateDialog = null;

    public static void start(Context context, boolean hasUnread) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(KEY_HAS_UNREAD, hasUnread);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        HeaderBar headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.notifications_title));
        headerBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps on the back action are ignored, so a burst of taps causes
                // only one back press.
                if (!ClickUtils.isFastClick()) {
                    onBackPressed();
                }
            }
        });
        headerBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmMarkAllRead();
            }
        });

        hasUnread = getIntent().getBooleanExtra(KEY_HAS_UNREAD, false);
        repository = new MessageRepository(this);
        headerBar.setRightBtnResource(R.drawable.msg_all_isread);

        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Item spacing of 15dp is converted to pixels for the current screen density before being
        // handed to the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, DisplayUtils.dpToPx(this, 15f), 0));
        adapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeColors(0xFF5BC811);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (adapter.canLoadMore() && !loadingMore) {
                        loadingMore = true;
                        // The last message in the list is passed as the point to continue the next
                        // page from.
                        loadMore(messages.get(messages.size() - 1));
                    }
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Message2 data, int position) {
                if (data == null) {
                    return;
                }
                // Marking read happens before either branch, so unsupported messages are also
                // marked read when tapped.
                markRead(data, position);
                if (data.isUnsupported()) {
                    showUpdateNotice();
                } else {
                    MessageActivity.start(MessageListActivity.this, data);
                }
            }
        });

        if (hasUnread) {
            // Posting to the layout lets the spinner and the fetch start from the message queue
            // after onCreate has returned.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    adapter.setLoading(true);
                    refresh();
                }
            });
        } else {
            // A null cache leaves the list empty, but the adapter still gets the hasMore flag and
            // a finished loading state.
            List<Message2> cachedMessages = repository.getCachedMessages();
            boolean hasMore = MessageManager.getInstance(getApplicationContext()).hasMore();
            if (cachedMessages != null) {
                messages.addAll(cachedMessages);
            }

            adapter.setHasMore(hasMore);
            adapter.setLoading(false);
        }

        feedbackButton = findViewById(R.id.feedback_btn);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageListActivity.this, FeedBackActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When destroyed without finishing (e.g. a configuration change), onPause did not
        // release the repository, so it is released here.
        if (!isFinishing()) {
            repository.release();
        }

        // Dismissing here stops the dialogs from staying attached to a window that is being
        // destroyed.
        if (markReadDialog != null) {
            markReadDialog.dismiss();
        }

        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a finishing activity releases here; otherwise onDestroy does it, so each path
        // releases the repository once.
        if (isFinishing()) {
            repository.release();
        }
    }

    /**
     * On success the page is appended, and a null page adds nothing but still updates hasMore.
     * Both error callbacks show a toast and leave the list unchanged; every path clears
     * loadingMore and the adapter's loading state.
     */
    private void loadMore(Message2 lastMessage) {
        repository.fetchMore(lastMessage, new MessageRepository.Callback() {
            @Override
            public void onSuccess(List<Message2> messages, boolean hasMore) {
                loadingMore = false;
                if (messages != null) {
                    MessageListActivity.this.messages.addAll(messages);
                }

                MessageListActivity.this.adapter.setHasMore(hasMore);
                MessageListActivity.this.adapter.setLoading(false);
            }

            @Override
            public void onError() {
                loadingMore = false;
                showToast(getResources().getString(R.string.login_err_common));

                MessageListActivity.this.adapter.setLoading(false);
            }

            @Override
            public void onNetworkError() {
                loadingMore = false;
                showToast(getResources().getString(R.string.common_network_error));

                MessageListActivity.this.adapter.setLoading(false);
            }
        });
    }

    /**
     * The repository is called only for unread messages, and the local flag and row are changed
     * only when it returns true. A tap on an already read message therefore does nothing here.
     */
    private void markRead(Message2 data, int position) {
        if (data.unread && repository.markRead(data)) {
            data.unread = false;

            adapter.notifyItemChanged(position);
        }
    }

    /**
     * A successful non-null result clears the list and replaces it, while a null result keeps the
     * current items. Every outcome stops the spinner and the adapter's loading state; loadingMore
     * is not touched.
     */
    private void refresh() {
        repository.refresh(new MessageRepository.Callback() {
            @Override
            public void onSuccess(List<Message2> messages, boolean hasMore) {
                if (messages != null) {
                    MessageListActivity.this.messages.clear();
                    MessageListActivity.this.messages.addAll(messages);
                }

                MessageListActivity.this.adapter.setHasMore(hasMore);
                MessageListActivity.this.adapter.setLoading(false);
                MessageListActivity.this.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                showToast(getResources().getString(R.string.login_err_common));

                MessageListActivity.this.refreshLayout.setRefreshing(false);
                MessageListActivity.this.adapter.setLoading(false);
            }

            @Override
            public void onNetworkError() {
                showToast(getResources().getString(R.string.common_network_error));
                MessageListActivity.this.refreshLayout.setRefreshing(false);
                MessageListActivity.this.adapter.setLoading(false);
            }
        });
    }


    /**
     * The dialog is built once and shown again on later taps. OK hides it and then marks
     * everything read, and Cancel only hides it.
     */
    private void confirmMarkAllRead() {
        if (markReadDialog == null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitle(R.string.attention_title);
            builder.setMessage(R.string.notifications_mark);
            builder.setNegativeButton(R.string.cancel_string,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            markReadDialog.hide();
                        }
                    });
            builder.setPositiveButton(R.string.btn_ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            markReadDialog.hide();
                            markAllRead();

                        }
                    });

            markReadDialog = builder.build();
        }

        markReadDialog.show();
    }

    /**
     * The notice cannot be cancelled by back or outside taps, so only its OK button closes it.
     */
    private void showUpdateNotice() {
        if (updateDialog == null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitle(R.string.attention_title);
            builder.setMessage(R.string.info_app_need_update);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.hide();
                        }
                    });

            updateDialog = builder.build();
        }

        updateDialog.show();
    }

    /**
     * Local flags are cleared only when the repository reports success. The whole list is then
     * redrawn, since any row may have changed.
     */
    private void markAllRead() {
        if (repository.markAllRead()) {
            for (Message2 message : messages) {
                message.unread = false;
            }

            adapter.notifyDataSetChanged();
        }
    }
}
