/*
 * Pages of up to 20 messages come from the server through MessageListTask, are kept in
 * LocalMessageDao, and are reported to a MessageResultListener. A refresh asks for messages newer
 * than the latest stored creation time; a load-more asks for messages older than a given message.
 * Whether older pages exist is kept in AppPreferences and updated from the size of each page.
 * Read-state changes go straight to the store.
 */
package com.teltatro.message;

import android.content.Context;

import app.prefs.AppPreferences;

import com.teltatro.data.bean.unproguard.common.Message2;
import com.teltatro.data.business.LocalMessageDao;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.MessageListTask;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository {
    private Context context;
    private LocalMessageDao store;

    public MessageRepository(Context context) {
        // The application context is kept, not the caller's context, and it is the one used by the
        // store, the tasks and the preferences.
        this.context = context.getApplicationContext();
        this.store = new LocalMessageDao(this.context);
    }

    private void storeMessages(List<Message2> messages) {
        // Null or empty pages are never written to the store.
        if (messages == null || messages.size() == 0) {
            return;
        }
        store.saveMessages(messages);
    }

    public List<Message2> loadStoredMessages() {
        List<Message2> stored = store.getAllMessages();
        // An empty list stands in for a null store result, so callers never get null.
        return stored == null ? new ArrayList<Message2>() : stored;
    }

    public void clearMessages() {
        store.trimOldMessages();
    }

    public void fetchOlderMessages(Message2 lastMessage, MessageResultListener listener) {
        BaseRequestTask task = new MessageListTask(context);
        MessageTaskListener listTaskListener = new MessageTaskListener(
                MessageTaskListener.TYPE_LOAD_MORE, listener);
        task.setTaskListener((BaseRequestTask.TaskListener) listTaskListener);
        // Load-more fills the first argument with the anchor's created_at and leaves the second
        // empty; refresh does the opposite.
        task.startTask(String.valueOf(lastMessage.created_at), "",
                String.valueOf(20));
    }

    public boolean hasUnreadMessages() {
        return store.markAllMessagesRead();
    }

    public boolean markMessageRead(Message2 message) {
        return store.markMessageRead(message);
    }

    public void fetchLatestMessages(MessageResultListener listener) {
        long latestCreateTime = store.getMessageMaxCreatTime();
        // An empty store reports 0, which is sent as an empty string, so no lower time bound is
        // sent.
        String latestTime = latestCreateTime == 0 ? "" : String.valueOf(latestCreateTime);
        BaseRequestTask task = new MessageListTask(context);
        MessageTaskListener listTaskListener = new MessageTaskListener(
                MessageTaskListener.TYPE_REFRESH, listener);
        task.setTaskListener((BaseRequestTask.TaskListener) listTaskListener);
        task.startTask("", latestTime, String.valueOf(20));
    }

    /**
     * One instance per request; listenerType picks whether a successful result is merged as a
     * refresh or as an older page.
     */
    class MessageTaskListener implements BaseRequestTask.TaskListener {

        private static final int TYPE_REFRESH = 0;
        private static final int TYPE_LOAD_MORE = 1;

        private int listenerType;
        private MessageResultListener resultListener;

        public MessageTaskListener(int listenerType, MessageResultListener listener) {
            this.listenerType = listenerType;
            this.resultListener = listener;
        }

        private void handleRefreshResult(List<Message2> latestMessages) {
            // The unread count is reset on every successful refresh, even one that returns no
            // messages.
            AppPreferences.getInstanceWithContext(context).setMessageUnreadCount(0);

            if (latestMessages != null && latestMessages.size() > 0) {
                // A full page (20 or more) wipes the store before saving and marks that older
                // messages exist; with 5 messages they are saved next to the stored ones and
                // hasMore keeps its stored value.
                if (latestMessages.size() >= 20) {
                    store.clearMessages();
                    AppPreferences.getInstanceWithContext(context).setMessageHasMore(true);
                }
                MessageRepository.this.storeMessages(latestMessages);
            }

            // The listener gets the whole stored list, which is why the list screen replaces its
            // contents on refresh.
            List<Message2> storedMessages = loadStoredMessages();
            if (resultListener != null) {
                boolean hasMore = AppPreferences.getInstanceWithContext(context).hasMessageMore();
                resultListener.onMessagesLoaded(storedMessages, hasMore);
            }
        }

        private void handleLoadMoreResult(List<Message2> olderMessages) {
            boolean hasMore = false;

            if (olderMessages != null) {
                // The page size decides hasMore: 20 gives true, 7 gives false; the value is stored
                // and also passed on with only the older page.
                if (olderMessages.size() >= 20) {
                    AppPreferences.getInstanceWithContext(context).setMessageHasMore(true);
                    hasMore = true;
                } else {
                    AppPreferences.getInstanceWithContext(context).setMessageHasMore(false);
                }
                MessageRepository.this.storeMessages(olderMessages);
            }

            if (resultListener != null) {
                resultListener.onMessagesLoaded(olderMessages, hasMore);
            }
        }

        @Override
        public void onTaskStart() {

        }

        @Override
        public void onTokenInvalid() {

        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            // Only a result whose code is "0" counts as success; a null result or any other code
            // goes to onRequestFailed.
            if (result != null && result.code.equals("0")) {
                List<Message2> messageList = new ArrayList<>();
                // A parse failure leaves the list empty, and it still goes down the success path;
                // for a load-more that stores hasMore as false.
                try {
                    List<Message2> resultList = Message2.parse(result.data);
                    if (resultList != null) {
                        messageList.addAll(resultList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.listenerType == TYPE_REFRESH) {
                    handleRefreshResult(messageList);
                } else {
                    handleLoadMoreResult(messageList);
                }
            } else {
                if (resultListener != null) {
                    resultListener.onRequestFailed();
                }
            }
        }

        @Override
        public void onNetworkNotAvailable() {
            if (resultListener != null) {
                resultListener.onNetworkUnavailable();
            }
        }
    }

    /**
     * Callbacks through which request outcomes reach the caller: the message list with the hasMore
     * flag, no network, or a failed request.
     */
    public interface MessageResultListener {
        void onMessagesLoaded(List<Message2> messages, boolean hasMore);

        void onNetworkUnavailable();

        void onRequestFailed();
    }
}
