/*
 * Shows the message list from stored messages first, then refreshes from the server on a swipe or
 * right away when launched with the unread flag. Scrolling to the end fetches an older page
 * anchored on the last message in the list. Every server result comes back through
 * MessageRepository callbacks, which update the shared messages list, the adapter's hasMore and
 * refreshing state, and the swipe spinner. Tapping a row marks it read, then opens it or explains
 * that it can't be shown. The header button can mark every message read, and the stored messages
 * are trimmed when the screen finishes.
 */
package com.teltatro.message;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.AppPreferences;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Message2;
import com.teltatro.message.adapter.MessageAdapter;
import com.teltatro.profile.activity.FeedBackActivity;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.StatusBarStyler;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends MainActivity {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list object is handed to the adapter in onCreate; the load callbacks change it in
     * place instead of replacing it.
     */
    private List<Message2> messages = new ArrayList<>();
    private boolean hasUnreadOnLaunch;
    private static final String KEY_HAS_UNREAD = "key_has_unread";
    /**
     * Updated on every scroll callback, then read when scrolling stops to tell whether the last
     * item is on screen.
     */
    private int lastVisiblePosition;
    /**
     * Guards against a second page request while one is in flight; it is set before
     * fetchOlderMessages and cleared in each of its three callbacks.
     */
    private boolean loadingMore = false;
    private MessageRepository repository;
    private AlertDialog clearDialog = null;
    private AlertDialog noticeDialog = null;
    private View feedbackButton;

    /**
     * A loaded page is appended at the end because it holds messages older than lastMessage; on
     * either failure a dialog is shown and the list stays as it was.
     */
    private void fetchOlderMessages(Message2 lastMessage) {
        repository.fetchOlderMessages(lastMessage, new MessageRepository.MessageResultListener() {
            @Override
            public void onMessagesLoaded(List<Message2> loadedMessages, boolean hasMore) {
                loadingMore = false;
                if (loadedMessages != null) {
                    messages.addAll(loadedMessages);
                }
                adapter.setHasMore(hasMore);
                adapter.setRefreshing(false);
            }

            @Override
            public void onNetworkUnavailable() {
                loadingMore = false;
                showMessageDialog(getResources().getString(R.string.net_not_work), false);
                adapter.setRefreshing(false);
            }

            @Override
            public void onRequestFailed() {
                loadingMore = false;
                showMessageDialog(getResources().getString(R.string.network_error), false);
                adapter.setRefreshing(false);
            }
        });
    }

    private void markAllReadLocally() {
        // The repository call marks every stored message read and returns the store's result; the
        // in-memory flags are cleared and the whole list redrawn only when that result is true.
        if (repository.hasUnreadMessages()) {
            for (Message2 message : messages) {
                message.unread = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void markMessageRead(Message2 message, int position) {
        // Nothing happens for an already read message or when the store update returns false;
        // otherwise only that row is redrawn.
        if (!message.unread || !repository.markMessageRead(message)) {
            return;
        }
        message.unread = false;
        adapter.notifyItemChanged(position);
    }

    private void showClearDialog() {
        // The dialog is built once and kept; its buttons call hide() rather than dismiss(), so
        // later taps show the same instance.
        if (clearDialog == null) {
            Context ctw = (Context) new ContextThemeWrapper(this, R.style.AlertDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
            builder.setTitle(R.string.sys_tip_alert_title);
            builder.setMessage(R.string.message_clear_alert);
            builder.setNegativeButton(R.string.sys_dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    clearDialog.hide();
                }
            });

            builder.setPositiveButton(R.string.sys_dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    clearDialog.hide();
                    // Confirming hides the dialog and then marks all messages read.
                    markAllReadLocally();
                }
            });
            clearDialog = builder.create();
        }
        // Button colours are set after show(), because AlertDialog creates its buttons only when
        // first shown.
        if (!isFinishing()) {
            clearDialog.show();
            clearDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(MessageListActivity.this, R.color.colorPrimary));
            clearDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(MessageListActivity.this, R.color.colorPrimary));
        }
    }

    private void showNoticeDialog() {
        // Built once and reused like the clear dialog; it only explains, and has a single OK
        // button.
        if (noticeDialog == null) {
            Context ctw = (Context) new ContextThemeWrapper(this, R.style.AlertDialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
            builder.setTitle(R.string.sys_tip_alert_title);
            builder.setMessage(R.string.message_notice0);
            builder.setPositiveButton(R.string.sys_dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    noticeDialog.hide();
                }
            });
            noticeDialog = builder.create();
        }
        if (!isFinishing()) {
            noticeDialog.show();
            noticeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(MessageListActivity.this, R.color.colorPrimary));
        }
    }

    public static void start(Context ctx, boolean needUpdate) {
        Intent intent = new Intent(ctx, MessageListActivity.class);
        intent.putExtra(KEY_HAS_UNREAD, needUpdate);
        ctx.startActivity(intent);
    }

    /**
     * A successful refresh replaces the whole list with everything the repository now stores, not
     * just the new page; both the swipe spinner and the adapter's refreshing state are reset on
     * every outcome.
     */
    private void fetchLatestMessages() {
        repository.fetchLatestMessages(new MessageRepository.MessageResultListener() {
            @Override
            public void onMessagesLoaded(List<Message2> responseMessages, boolean hasMore) {
                if (responseMessages != null) {
                    messages.clear();
                    messages.addAll(responseMessages);
                }
                adapter.setHasMore(hasMore);
                adapter.setRefreshing(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetworkUnavailable() {
                showMessageDialog(getResources().getString(R.string.net_not_work), false);
                refreshLayout.setRefreshing(false);
                adapter.setRefreshing(false);
            }

            @Override
            public void onRequestFailed() {
                showMessageDialog(getResources().getString(R.string.network_error), false);
                refreshLayout.setRefreshing(false);
                adapter.setRefreshing(false);
            }
        });
    }

    private AlertDialog errorDialog;

    protected void showMessageDialog(String message, boolean start) {
        // Each call builds a new dialog and overwrites errorDialog, so the OK handler and
        // onDestroy only reach the most recent one.
        Context ctw = (Context) new ContextThemeWrapper(this, R.style.AlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle(R.string.sys_tip_alert_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.sys_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                errorDialog.dismiss();
            }
        });
        this.errorDialog = builder.create();
        if (!isFinishing()) {
            this.errorDialog.show();
            this.errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(MessageListActivity.this, R.color.colorPrimary));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_message_list);
        HeaderBar headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.setTitle(getResources().getString(R.string.nav_message));
        headerBar.setRightImgBtnVisible(true);
        headerBar.setRightBtnVisible(false);
        headerBar.setRightImg(R.drawable.ic_message_clear);
        headerBar.setRightImgBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });

        // Defaults to false, so starting without the extra shows only the stored list until the
        // user swipes.
        hasUnreadOnLaunch = getIntent().getBooleanExtra(KEY_HAS_UNREAD, false);

        repository = new MessageRepository(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, messages);

        recyclerView.setAdapter(this.adapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(MessageListActivity.this, R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLatestMessages();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is fetched only when scrolling stops with the final adapter item visible,
                // the adapter reports more, and no load is running; with 21 items, a last visible
                // position of 20 gives 20 + 1 == 21 and triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount() &&
                        adapter.hasMore() && !loadingMore) {
                    loadingMore = true;
                    // The oldest message shown is the anchor for the older page.
                    fetchOlderMessages(messages.get(messages.size() - 1));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Message2 message, int position) {
                if (message == null) {
                    return;
                }
                //mark read
                markMessageRead(message, position);

                if (message.isUnsupported()) {
                    showNoticeDialog();
                    return;
                }
                MessageActivity.start(MessageListActivity.this, message);
            }
        });

        // Stored messages and the stored hasMore flag fill the list before any network call.
        List<Message2> cacheMessages = repository.loadStoredMessages();
        boolean hasMore = AppPreferences.getInstanceWithContext(getApplicationContext()).hasMessageMore();

        if (cacheMessages != null) {
            messages.addAll(cacheMessages);
        }
        adapter.setHasMore(hasMore);
        adapter.setRefreshing(false);

        // if has unread messages, refresh automatically
        if (hasUnreadOnLaunch) {
            // Posted to the view's queue so the spinner is switched on and the refresh starts
            // after onCreate has finished setting up the layout.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    adapter.setRefreshing(true);
                    fetchLatestMessages();
                }
            });
        }
        //feed back btn
        this.feedbackButton = this.findViewById(R.id.btn_feedback);
        // Opens the feedback screen without a message extra, unlike the reply button on a single
        // message.
        this.feedbackButton.setOnClickListener(new View.OnClickListener() {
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
        // The dialogs are dismissed so they do not outlive the window.
        if (this.clearDialog != null) {
            this.clearDialog.dismiss();
        }
        if (this.errorDialog != null) {
            this.errorDialog.dismiss();
        }
        if (this.noticeDialog != null) {
            this.noticeDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clean up the stored messages once the list is closed
        if (this.isFinishing()) {
            // clearMessages trims old stored messages rather than deleting them all, and only when
            // the screen is finishing, not on every pause.
            repository.clearMessages();
        }
    }
}
