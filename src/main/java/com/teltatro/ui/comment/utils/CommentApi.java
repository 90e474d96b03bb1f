/*
 * Static helpers that wrap the comment HTTP tasks. Each method builds a BaseRequestTask subclass
 * on the application context, may attach a TaskListener that maps the task's callbacks onto one of
 * the nested listener interfaces, and then calls startTask with string arguments. A result counts
 * as success only when it is non-null and its code equals "0". The data string is then parsed as a
 * Comment, as an integer count, or as an encrypted CommentPage. buildDiscussionKey produces the
 * discussion id that the send, count and list methods take, and the send and public list methods
 * return without starting a task when that id is empty.
 */
package com.teltatro.ui.comment.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Comment;
import com.teltatro.data.bean.unproguard.common.CommentPage;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.task.AddCommentTask;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.CommentCountTask;
import com.teltatro.utils.http.task.CommentDeleteTask;
import com.teltatro.utils.http.task.CommentDislikeTask;
import com.teltatro.utils.http.task.CommentLikeTask;
import com.teltatro.utils.http.task.CommentListTask;
import com.teltatro.utils.http.task.CommentReportTask;
import com.teltatro.utils.http.task.CommentUndislikeTask;
import com.teltatro.utils.http.task.CommentUnlikeTask;

import java.io.IOException;

public class CommentApi {
    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final int DEFAULT_SUBCOUNT = 5;
    public static final int TYPE_IMMERSE = 0;
    public static final int TYPE_TEACHER_TALK = 1;

    public static final int TYPE_READING_AI = 3;

    /**
     * These three are mutable and shared across the process, unlike the constants around them, so
     * a change made by any caller is seen by every later reader.
     */
    public static int currentOrder = 1;
    public static int currentCount = 3;
    public static int currentPage = 2;

    public static final int DEFAULT_PAGE = 1;
    public static final int FIRST_PAGE = 0;

    public static final int NO_ID = -1;

    public static final int TIMEOUT_MS = 300;

    public static final int VOTE_UP = 1;
    public static final int VOTE_DOWN = 2;

    /**
     * Prefixes the article id with a tag for the content type: type 1 with id "42" gives
     * "teachertalk:42". A null or empty id, or a type other than 0, 1 or 3 (type 2, for example),
     * yields an empty string, which sendComment and the list fetches treat as a reason to do
     * nothing.
     */
    public static String buildDiscussionKey(int contentType, String articleId) {
        StringBuilder discussionId = new StringBuilder();
        if (TextUtils.isEmpty(articleId)) {
            return discussionId.toString();
        }
        switch (contentType) {
            case TYPE_IMMERSE: {
                discussionId.append("immerse:").append(articleId);
                break;
            }
            case TYPE_TEACHER_TALK: {
                discussionId.append("teachertalk:").append(articleId);
                break;
            }
            case TYPE_READING_AI: {
                discussionId.append("reading_ai:").append(articleId);
                break;
            }
        }
        return discussionId.toString();
    }

    /**
     * Returns 20 when the SmallScreenPhone boolean resource is true for the current configuration,
     * and otherwise DEFAULT_PAGE_SIZE, which is 10.
     */
    public static int getPageSize(Context context) {
        if(context.getResources().getBoolean(R.bool.SmallScreenPhone))
            return 20;

        return DEFAULT_PAGE_SIZE;
    }

    /**
     * When discussionId or content is empty, no task starts and no listener method is called.
     * Otherwise, on code "0" the data is parsed as a Comment for onSuccess, and a parse
     * IOException, any other code or a null result ends in onFailure.
     */
    public static void sendComment(String discussionId, final String parent, final String content, final SendCommentListener listener) {
        if (TextUtils.isEmpty(discussionId) || TextUtils.isEmpty(content)) {
            return;
        }
        BaseRequestTask task = new AddCommentTask(MainApplication.getContext());
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Success needs a non-null result whose code is "0"; every other outcome goes to
                // the else branch.
                if (result != null && result.code.equals("0")) {
                    String jString = result.data;

                    try {
                        Comment commentItem = JsonUtils.fromJson(jString, Comment.class);
                        if (listener != null) {
                            listener.onSuccess(commentItem);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.onNoNetwork();
                }
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onTaskStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });

        // Arguments are passed in the order discussion id, parent, content, and parent is
        // forwarded exactly as the caller gave it.
        task.startTask(discussionId, parent, content);
    }

    /**
     * Runs a CommentReportTask for the comment's uid. The response data is never read: on code "0"
     * the listener receives the same Comment instance that was passed in, unchanged.
     */
    public static void fetchComment(final Comment commentItem, final CommentDetailListener listener) {
        BaseRequestTask task = new CommentReportTask(MainApplication.getContext());
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (result != null && result.code.equals("0")) {
                    if (listener != null) {
                        listener.onSuccess(commentItem);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.onNoNetwork();
                }
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onTaskStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        // commentItem must be non-null, because its uid is read here after the listener has been
        // attached.
        task.startTask(commentItem.uid);
    }

    /**
     * Starts a CommentDislikeTask with the uid and the type as a decimal string. No listener is
     * set, so the caller gets no callback for this request.
     */
    public static void reportComment(final Comment commentItem, int type) {
        BaseRequestTask task = new CommentDislikeTask(MainApplication.getContext());
        task.startTask(commentItem.uid, String.valueOf(type));
    }

    /**
     * This method does not check discussionId for emptiness. The data must be a plain decimal
     * integer: "17" gives onSuccess(17), while null or text such as "17.0" throws
     * NumberFormatException, which is caught and ends in onFailure.
     */
    public static void fetchCommentCount(String discussionId, final CommentCountListener listener) {
        BaseRequestTask task = new CommentCountTask(MainApplication.getContext());
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Records whether onSuccess ran, so that a parse failure and a failed result share
                // the single onFailure call below.
                boolean hasSuccess = false;
                if (result != null && result.code.equals("0")) {
                    String jString = result.data;
                    try {
                        int total = Integer.valueOf(jString);
                        if (listener != null) {
                            listener.onSuccess(total);
                        }
                        hasSuccess = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!hasSuccess) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.onNoNetwork();
                }
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onTaskStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });

        task.startTask(discussionId);
    }


    /**
     * Starts a CommentLikeTask with the uid and the type as a string, with no listener attached.
     */
    public static void voteComment(final Comment comment, int type) {
        BaseRequestTask task = new CommentLikeTask(MainApplication.getContext());
        task.startTask(comment.uid, String.valueOf(type));
    }

    /**
     * Shared by fetchRootComments, which passes type 2 and a null subcount, and fetchSubComments,
     * which passes type 1 and its subcount.
     */
    private static void fetchCommentList(int type, String discussionId, String uid, int order, int size, int page, Integer subcount, final CommentListListener listener) {
        BaseRequestTask task = new CommentListTask(MainApplication.getContext());
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                boolean hasSuccess = false;
                if (result != null && result.code.equals("0")) {
                    String encryptedList = result.data;
                    try {
                        // 列表数据是加密的，先解密再解析
                        String jsonList = CryptoFileUtils.decryptTextWithKey(encryptedList, 1, MainApplication.getContext());
                        // An empty decryption result calls onFailure and returns at once.
                        // hasSuccess is never reached in that case, so the listener gets exactly
                        // one onFailure.
                        if(TextUtils.isEmpty(jsonList)){
                            if (listener != null) {
                                listener.onFailure();
                            }
                            return;
                        }
                        // An IOException from this parse is caught below, which leaves hasSuccess
                        // false, so onFailure runs once.
                        CommentPage temp = JsonUtils.fromJson(jsonList, CommentPage.class);
                        if (listener != null) {
                            listener.onSuccess(temp);
                        }
                        hasSuccess = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (!hasSuccess) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.onNoNetwork();
                }
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onTaskStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });

        // Numbers are sent as decimal strings in the order type, discussion, uid, order, size,
        // page, subcount. The ternary keeps a null subcount as null, because String.valueOf on a
        // null Integer would produce the text "null".
        task.startTask(String.valueOf(type), discussionId, uid, String.valueOf(order), String.valueOf(size), String.valueOf(page), subcount==null?null:String.valueOf(subcount));
    }

    /**
     * Returns without any callback when discussionId is empty; otherwise requests list type 2 with
     * no subcount.
     */
    public static void fetchRootComments(String discussionId, String uid, int order, int size, int page, CommentListListener listener) {
        if (TextUtils.isEmpty(discussionId)) {
            return;
        }
        fetchCommentList(2, discussionId, uid, order, size, page, null, listener);
    }

    /**
     * Uses the same empty-id guard, then requests list type 1 and sends subcount;
     * DEFAULT_SUBCOUNT, for example, is sent as "5".
     */
    public static void fetchSubComments(String discussionId, String uid, int order, int size, int page,  int subcount, CommentListListener listener) {
        if (TextUtils.isEmpty(discussionId)) {
            return;
        }
        fetchCommentList(1, discussionId, uid, order, size, page, subcount, listener);
    }

    /**
     * Reports only success or failure and ignores the response data. comment must be non-null,
     * since its uid is read when the task starts.
     */
    public static void deleteComment(Comment comment, final CommentActionListener listener) {
        BaseRequestTask task = new CommentDeleteTask(MainApplication.getContext());
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (result != null && result.code.equals("0")) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (listener != null) {
                    listener.onNoNetwork();
                }
            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onTaskStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        task.startTask(comment.uid);
    }

    /**
     * Starts a CommentUndislikeTask for the uid, with no listener.
     */
    public static void upvoteComment(final Comment comment) {
        BaseRequestTask task = new CommentUndislikeTask(MainApplication.getContext());
        task.startTask(comment.uid);
    }

    /**
     * Starts a CommentUnlikeTask for the uid, with no listener.
     */
    public static void downvoteComment(final Comment comment) {
        BaseRequestTask task = new CommentUnlikeTask(MainApplication.getContext());
        task.startTask(comment.uid);
    }

    /**
     * In each listener, onStart comes from the task's onTaskStart, onSuccess or onFailure follows
     * a result, and onNoNetwork comes from the task's network callback.
     */
    public interface SendCommentListener {
        void onStart();

        void onSuccess(Comment data);

        void onFailure();

        void onNoNetwork();
    }

    public interface CommentActionListener {
        void onStart();

        void onSuccess();

        void onFailure();

        void onNoNetwork();
    }

    public interface CommentDetailListener {
        void onStart();

        void onSuccess(Comment data);

        void onFailure();

        void onNoNetwork();
    }

    public interface CommentCountListener {
        void onStart();

        void onSuccess(int count);

        void onFailure();

        void onNoNetwork();
    }

    /**
     * onSuccess receives the CommentPage parsed from the decrypted JSON.
     */
    public interface CommentListListener {
        void onStart();

        void onSuccess(CommentPage data);

        void onFailure();

        void onNoNetwork();
    }
}
