package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import libalg.AlgCipher;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Accounts.User;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;
import stubserver.UserState.Comment;
import stubserver.UserState.Message;

/**
 * Endpoints that store and return a user's state: the course's and the immerse tab's sync (batch
 * fetch and upload of timestamped records, sealed with the cipher's product type 1 as the sync
 * managers expect), the character lessons' sync, sessions (sealed, or plain JSON by kind),
 * favourites and my-lessons, weekly immerse plans, lesson likes, comments with their votes,
 * messages (a reply to a comment becomes a message for its author), feedback with image upload,
 * FAQ votes, lesson ratings and whether a user rated a lesson, error logs and progress reset.
 */
final class StateRoutes {
    static final int MESSAGE_TYPE_REPLY_QUESTION = 2;
    static final int MESSAGE_TYPE_NOTIFICATION = 3;
    static final int MESSAGE_FORMAT_HTML = 1;

    private StateRoutes() {
    }

    static void register(StubServer server) {
        UserState state = server.state;
        server.route("/v1/sync/batch_fetch", request -> batchFetch(server, request, ""));
        server.route("/v1/sync/batch_upload", request -> batchUpload(server, request, ""));
        // The immerse tab's sync (its lesson progress, review records and starred lessons by
        // product) speaks the same protocol; its records are kept apart from the course's.
        server.route("/v1/immerse/batch_fetch", request -> batchFetch(server, request, "immerse:"));
        server.route("/v1/immerse/batch_upload", request -> batchUpload(server, request, "immerse:"));
        // The newer sync: each type's record comes with the client's cursor ("ts"). A record newer
        // on the server is answered whole for the client to merge; otherwise the upload is kept,
        // stamped now, and only the new cursor is answered. A type the server never held is
        // answered as an empty record with ts 0 (the client's first sync of that type).
        server.route("/v1/user/sync_data", request -> {
            User user = AccountRoutes.signedIn(server, request);
            JsonObject sent = sealedJson(request.param("data"));
            JsonObject answer = new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            synchronized (state) {
                Map<String, JsonObject> records = state.syncOf(user.uid);
                for (String key : sent.keySet()) {
                    JsonObject record = sent.getAsJsonObject(key);
                    JsonObject old = records.get(key);
                    if ("props".equals(key)) {
                        // Coin bills and items are merged, as an upload may hold only what the
                        // client has not synced yet; the whole record is answered.
                        records.put(key, mergeProps(old == null ? emptyRecord(key) : old, record, now));
                        answer.add(key, records.get(key));
                        continue;
                    }
                    if (old != null && ts(old) > ts(record)) {
                        answer.add(key, old);
                        continue;
                    }
                    record.addProperty("ts", now);
                    records.put(key, record);
                    JsonObject stamp = new JsonObject();
                    stamp.addProperty("ts", now);
                    answer.add(key, old == null ? emptyRecord(key) : stamp);
                }
            }
            return answer;
        });
        // The character lessons' sync (HanziSyncTask, plain JSON): sections srs, book, collection
        // and basicProgress, each with the client's "ts", kept as "char_lesson/" + section. A
        // section held newer is answered whole for the client to apply; otherwise the upload is
        // kept, stamped now, and only the new "ts" is answered. A partial srs upload (isPartial 1)
        // holds only the changed cards ([id, ...] arrays): they replace the held cards of their ids.
        server.route("/v1/hanzi/sync", request -> {
            User user = AccountRoutes.signedIn(server, request);
            JsonObject sent = sealedJson(request.param("data"));
            JsonObject answer = new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            synchronized (state) {
                Map<String, JsonObject> records = state.syncOf(user.uid);
                for (String key : sent.keySet()) {
                    JsonObject record = sent.getAsJsonObject(key);
                    JsonObject old = records.get("char_lesson/" + key);
                    if (old != null && ts(old) > ts(record)) {
                        answer.add(key, old);
                        continue;
                    }
                    if (old != null && record.has("isPartial") && record.get("isPartial").getAsInt() == 1) {
                        JsonArray cards = old.getAsJsonArray("items");
                        for (JsonElement card : record.getAsJsonArray("items")) {
                            String id = card.getAsJsonArray().get(0).getAsString();
                            for (int i = cards.size() - 1; i >= 0; i--) {
                                if (id.equals(cards.get(i).getAsJsonArray().get(0).getAsString())) {
                                    cards.remove(i);
                                }
                            }
                            cards.add(card);
                        }
                        record.add("items", cards);
                    }
                    record.addProperty("ts", now);
                    records.put("char_lesson/" + key, record);
                    JsonObject stamp = new JsonObject();
                    stamp.addProperty("ts", now);
                    answer.add(key, stamp);
                }
            }
            return answer;
        });
        // A character book's reset (ids: book ids, comma joined): the books' daily tasks leave the
        // held "book" section and their words' cards (ids whose part before "/" is one of the
        // books' word ids in the data set) leave the "srs" section, both stamped now.
        server.route("/v1/hanzi/reset_book", request -> {
            User user = AccountRoutes.signedIn(server, request);
            JsonObject wordIdsByBook = server.data.json("content/v1/hanzi/book_word_ids").getAsJsonObject().getAsJsonObject("books");
            java.util.Set<String> words = new java.util.HashSet<>();
            List<String> books = java.util.Arrays.asList(request.param("ids", "").split(","));
            for (String book : books) {
                if (wordIdsByBook.has(book)) {
                    wordIdsByBook.getAsJsonArray(book).forEach(id -> words.add(id.getAsString()));
                }
            }
            long now = System.currentTimeMillis() / 1000;
            synchronized (state) {
                Map<String, JsonObject> records = state.syncOf(user.uid);
                JsonObject book = records.get("char_lesson/book");
                if (book != null) {
                    for (String tasks : new String[]{"dailyLearn", "dailyReview"}) {
                        if (book.has(tasks) && book.get(tasks).isJsonObject()) {
                            books.forEach(book.getAsJsonObject(tasks)::remove);
                        }
                    }
                    book.addProperty("ts", now);
                }
                JsonObject srs = records.get("char_lesson/srs");
                if (srs != null && srs.has("items")) {
                    JsonArray cards = srs.getAsJsonArray("items");
                    for (int i = cards.size() - 1; i >= 0; i--) {
                        if (words.contains(cards.get(i).getAsJsonArray().get(0).getAsString().split("/")[0])) {
                            cards.remove(i);
                        }
                    }
                    srs.addProperty("ts", now);
                }
            }
            return null;
        });
        server.route("/v1/user/reset_progress", request -> {
            User user = AccountRoutes.signedIn(server, request);
            String prefix = request.param("cid", "") + "/";
            synchronized (state) {
                state.syncOf(user.uid).keySet().removeIf(key -> key.startsWith(prefix));
            }
            return null;
        });
        server.route("/v1/session", request -> {
            User user = AccountRoutes.signedIn(server, request);
            String session = AlgCipher.decrypt(request.param("data", ""), 1);
            if (session == null) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            synchronized (state) {
                state.sessions.add(user.uid + " " + session);
            }
            return null;
        });
        // The finished sessions SessionTask sends as plain JSON, each kept with its kind: "newhsk"
        // (the default) or "tone" (ZalneVio's).
        for (String kind : new String[]{"newhsk", "tone"}) {
            server.route("/v1/session/" + kind, request -> {
                User user = AccountRoutes.signedIn(server, request);
                String session = request.param("data");
                if (session == null) {
                    throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
                }
                synchronized (state) {
                    state.sessions.add(user.uid + " " + kind + " " + session);
                }
                return null;
            });
        }
        server.route("/v1/immerse/add_favorite", request -> addTo(server, request, state.favorites));
        server.route("/v1/immerse/add_my_lesson", request -> addTo(server, request, state.myLessons));
        server.route("/v1/immerse/get_my_lessons", request -> {
            User user = AccountRoutes.signedIn(server, request);
            JsonArray lessons = new JsonArray();
            synchronized (state) {
                state.setOf(state.myLessons, user.uid).forEach(lessons::add);
            }
            return lessons;
        });
        server.route("/v1/lesson_likes", request -> lessonLikes(state, request, null));
        server.route("/v1/like_lesson", request -> lessonLikes(state, request, AccountRoutes.signedIn(server, request).uid));
        server.route("/v1/unlike_lesson", request -> {
            User user = AccountRoutes.signedIn(server, request);
            synchronized (state) {
                state.setOf(state.lessonLikes, request.param("cid") + "/" + request.param("lid")).remove(user.uid);
            }
            return lessonLikes(state, request, null);
        });
        registerComments(server, state);
        server.route("/v1/message/list", request -> {
            User user = AccountRoutes.signedIn(server, request);
            long before = number(request.param("before"), Long.MAX_VALUE);
            long after = number(request.param("after"), -1);
            int n = (int) number(request.param("n"), 20);
            List<Message> mine = messagesOf(state, user.uid);
            JsonArray list = new JsonArray();
            for (Message message : mine) {
                if (message.createdAt < before && message.createdAt > after && list.size() < n) {
                    list.add(message(message));
                }
            }
            return list;
        });
        server.route("/v1/message/unread_count", request -> {
            User user = server.accounts.byToken(request.token);
            long after = number(request.param("after"), -1);
            int count = 0;
            for (Message message : user == null ? new ArrayList<Message>() : messagesOf(state, user.uid)) {
                if (message.createdAt > after) {
                    count++;
                }
            }
            return count;
        });
        server.route("/v1/upload_image", request -> {
            String sign = request.param("sign");
            if (request.file == null || sign == null || !sign.equals(md5("image/jpegIsImage&&SizeEqualsTo" + request.file.length))) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            String filename = request.param("type", "image") + "-" + state.nextId() + ".jpg";
            synchronized (state) {
                state.images.put(filename, request.file);
            }
            // The app's upload clients (ApiService.uploadImage) read the stored name as the data.
            return filename;
        });
        server.route("/v1/feedback", request -> {
            User user = AccountRoutes.signedIn(server, request);
            String feedback = AlgCipher.decrypt(request.param("data", ""), 1);
            if (feedback == null) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            synchronized (state) {
                state.feedback.add(user.uid + " " + feedback);
            }
            state.addMessage(user.uid, MESSAGE_TYPE_NOTIFICATION, "Feedback", "Thank you, we got your feedback.", "feedback");
            return null;
        });
        server.route("/v1/faq_helpful", request -> faqVote(state, request, 1));
        server.route("/v1/faq_helpless", request -> faqVote(state, request, -1));
        server.route("/v1/rate_lesson", request -> {
            User user = server.accounts.byToken(request.token);
            synchronized (state) {
                state.sessions.add("rate " + request.param("data"));
                if (user != null) {
                    JsonObject rate = JsonParser.parseString(request.param("data", "{}")).getAsJsonObject();
                    state.setOf(state.lessonRatings, string(rate, "pid") + "/" + string(rate, "lid") + "/" + string(rate, "lang")).add(user.uid);
                }
            }
            return null;
        });
        server.route("/v1/rate_lesson_flag", request -> {
            User user = AccountRoutes.signedIn(server, request);
            synchronized (state) {
                return state.setOf(state.lessonRatings, request.param("pid") + "/" + request.param("lid") + "/" + request.param("lang"))
                        .contains(user.uid) ? "1" : "0";
            }
        });
        server.route("/v1/immerse/my_plan", request -> {
            User user = AccountRoutes.signedIn(server, request);
            synchronized (state) {
                JsonObject plan = state.weeklyPlans.get(user.uid + "/" + request.param("pid"));
                if (plan == null) {
                    throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
                }
                return plan;
            }
        });
        server.route("/v1/immerse/create_plan", request -> createPlan(server, request));
        server.route("/v1/error_log", request -> {
            System.out.println("stubserver: error log " + request.param("code") + " " + request.param("log"));
            return null;
        });
    }

    static final int CODE_PLAN_LEVEL_EMPTY = 126;
    static final int WEEKLY_DAYS = 5;

    /**
     * Makes the user's weekly plan for a product: its lessons at the asked level in the categories
     * named in "cids" first, then the data set's other lessons of that product at that level,
     * newest first; the first "wds" (lessons a week, WEEKLY_DAYS if not given) are this week's. A
     * level with no lesson answers 126, and the app then asks one level up. The plan replaces any
     * plan the user had for the product.
     */
    private static JsonObject createPlan(StubServer server, Request request) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        String pid = request.param("pid");
        int level = (int) number(request.param("level"), 1);
        List<JsonObject> atLevel = new ArrayList<>();
        JsonElement basicInfo = server.data.json("content/v1/immerse/basic_info");
        if (basicInfo != null) {
            for (Map.Entry<String, JsonElement> entry : basicInfo.getAsJsonObject().getAsJsonObject("items").entrySet()) {
                JsonObject lesson = entry.getValue().getAsJsonObject();
                if (lesson.get("product_id").getAsString().equals(pid) && lesson.get("level").getAsInt() == level) {
                    atLevel.add(lesson);
                }
            }
        }
        if (atLevel.isEmpty()) {
            throw new ApiError(CODE_PLAN_LEVEL_EMPTY);
        }
        atLevel.sort(Comparator.comparing((JsonObject lesson) -> lesson.get("online_at").getAsString()).reversed());
        List<String> lessonIds = new ArrayList<>();
        JsonElement categories = server.data.json("content/v2/immerse/category");
        for (String cid : request.param("cids", "").split(",")) {
            JsonElement category = categories == null ? null : categories.getAsJsonObject().getAsJsonObject("items").get(cid.trim());
            for (JsonElement each : category == null ? new JsonArray() : category.getAsJsonObject().getAsJsonArray("ls")) {
                JsonObject lesson = each.getAsJsonObject();
                String id = lesson.get("lesson_id").getAsString();
                if (lesson.get("product_id").getAsString().equals(pid) && lesson.get("level").getAsInt() == level && !lessonIds.contains(id)) {
                    lessonIds.add(id);
                }
            }
        }
        for (JsonObject lesson : atLevel) {
            String id = lesson.get("lesson_id").getAsString();
            if (!lessonIds.contains(id)) {
                lessonIds.add(id);
            }
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject plan = new JsonObject();
        plan.addProperty("is_final", false);
        plan.addProperty("created_at", now);
        plan.addProperty("updated_at", now);
        plan.addProperty("pid", pid);
        plan.addProperty("level", level);
        plan.add("lids", StubServer.GSON.toJsonTree(lessonIds));
        int weeklyDays = (int) number(request.param("wds"), WEEKLY_DAYS);
        plan.addProperty("weekly_days", weeklyDays);
        plan.add("weekly_lids", StubServer.GSON.toJsonTree(lessonIds.subList(0, Math.min(weeklyDays, lessonIds.size()))));
        synchronized (server.state) {
            server.state.weeklyPlans.put(user.uid + "/" + pid, plan);
        }
        return plan;
    }

    private static void registerComments(StubServer server, UserState state) {
        server.route("/v1/comment/add", request -> {
            User user = AccountRoutes.signedIn(server, request);
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            Comment comment = new Comment();
            comment.id = String.valueOf(state.nextId());
            comment.discussionId = request.param("discussion_id");
            comment.parentId = request.param("to_id", "");
            comment.authorUid = user.uid;
            comment.content = content;
            comment.createdAt = System.currentTimeMillis() / 1000;
            // The app shows a comment whose state is 0 as deleted; a live one is 1, a reported one 2.
            comment.state = 1;
            Comment parent = comment.parentId.isEmpty() ? null : find(state, comment.parentId);
            comment.rootId = parent == null ? "" : (parent.rootId.isEmpty() ? parent.id : parent.rootId);
            synchronized (state) {
                state.comments.add(comment);
            }
            if (parent != null && !parent.authorUid.equals(user.uid)) {
                state.addMessage(parent.authorUid, MESSAGE_TYPE_REPLY_QUESTION,
                        name(server, user.uid) + " replied to you", content, comment.discussionId);
            }
            return comment(server, state, comment, 0);
        });
        server.route("/v1/comment/delete", request -> {
            User user = AccountRoutes.signedIn(server, request);
            Comment comment = find(state, request.param("id"));
            if (comment == null || !comment.authorUid.equals(user.uid)) {
                throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
            }
            synchronized (state) {
                state.comments.removeIf(c -> c == comment || comment.id.equals(c.rootId) || comment.id.equals(c.parentId));
            }
            return null;
        });
        server.route("/v1/comment/report", request -> {
            AccountRoutes.signedIn(server, request);
            Comment comment = find(state, request.param("id"));
            if (comment == null) {
                throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
            }
            comment.state = 2;
            return null;
        });
        server.route("/v1/comment/like", request -> vote(server, state, request, 1));
        server.route("/v1/comment/dislike", request -> vote(server, state, request, -1));
        server.route("/v1/comment/unlike", request -> vote(server, state, request, 0));
        server.route("/v1/comment/undislike", request -> vote(server, state, request, 0));
        server.route("/v1/comment/get_count", request -> {
            int count = 0;
            synchronized (state) {
                for (Comment comment : state.comments) {
                    if (comment.discussionId.equals(request.param("discussion_id"))) {
                        count++;
                    }
                }
            }
            return count;
        });
        server.route("/v1/comment/get_list", request -> {
            String rootId = request.param("root_id", "");
            int per = (int) number(request.param("per"), 20);
            int page = (int) Math.max(1, number(request.param("page"), 1));
            int subPer = (int) number(request.param("subper"), 3);
            List<Comment> list = new ArrayList<>();
            synchronized (state) {
                for (Comment comment : state.comments) {
                    if (comment.discussionId.equals(request.param("discussion_id")) && comment.rootId.equals(rootId)) {
                        list.add(comment);
                    }
                }
            }
            // Order 1 is the most liked first; any other order the newest first.
            Comparator<Comment> newest = Comparator.comparingLong((Comment c) -> c.createdAt).reversed();
            list.sort("1".equals(request.param("order")) ? Comparator.comparingInt(StateRoutes::score).reversed().thenComparing(newest) : newest);
            JsonObject page1 = new JsonObject();
            page1.addProperty("subcount", list.size());
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++) {
                items.add(comment(server, state, list.get(i), rootId.isEmpty() ? subPer : 0));
            }
            page1.add("sublist", items);
            return AlgCipher.encrypt(page1.toString(), 1);
        });
    }

    private static Object addTo(StubServer server, Request request, Map<String, Set<String>> sets) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        synchronized (server.state) {
            server.state.setOf(sets, user.uid).add(request.param("id"));
        }
        return null;
    }

    private static int lessonLikes(UserState state, Request request, String likingUid) {
        synchronized (state) {
            Set<String> likes = state.setOf(state.lessonLikes, request.param("cid") + "/" + request.param("lid"));
            if (likingUid != null) {
                likes.add(likingUid);
            }
            return likes.size();
        }
    }

    private static Object faqVote(UserState state, Request request, int vote) {
        synchronized (state) {
            state.faqVotes.merge(request.param("id", ""), vote, Integer::sum);
        }
        return null;
    }

    private static Object vote(StubServer server, UserState state, Request request, int vote) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        Comment comment = find(state, request.param("id"));
        if (comment == null) {
            throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
        }
        synchronized (state) {
            if (vote == 0) {
                comment.votes.remove(user.uid);
            } else {
                comment.votes.put(user.uid, vote);
            }
        }
        return score(comment);
    }

    private static int score(Comment comment) {
        int score = 0;
        for (int vote : comment.votes.values()) {
            score += vote;
        }
        return score;
    }

    private static Comment find(UserState state, String id) {
        synchronized (state) {
            for (Comment comment : state.comments) {
                if (comment.id.equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    private static String name(StubServer server, String uid) {
        User user = server.accounts.byUid(uid);
        return user == null || user.name == null ? "User " + uid : user.name;
    }

    private static JsonObject profile(StubServer server, String uid) {
        User user = server.accounts.byUid(uid);
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", uid);
        profile.addProperty("name", name(server, uid));
        profile.addProperty("avatar", user == null ? null : user.avatar);
        profile.addProperty("role", 0);
        return profile;
    }

    /** A comment as the app's Comment bean, with up to subPer of its replies. */
    private static JsonObject comment(StubServer server, UserState state, Comment comment, int subPer) {
        JsonObject json = new JsonObject();
        int likes = 0;
        int dislikes = 0;
        for (int vote : comment.votes.values()) {
            if (vote > 0) {
                likes++;
            } else {
                dislikes++;
            }
        }
        json.addProperty("uid", comment.id);
        json.add("user", profile(server, comment.authorUid));
        json.addProperty("likes", likes);
        json.addProperty("dislikes", dislikes);
        json.addProperty("created_at", comment.createdAt);
        json.addProperty("discussion_id", comment.discussionId);
        json.addProperty("parent_id", comment.parentId);
        json.addProperty("root_id", comment.rootId);
        json.addProperty("content", comment.content);
        Comment parent = comment.parentId.isEmpty() ? null : find(state, comment.parentId);
        if (parent != null) {
            json.add("reply_user", profile(server, parent.authorUid));
        }
        json.addProperty("state", comment.state);
        JsonArray replies = new JsonArray();
        int subcount = 0;
        synchronized (state) {
            for (Comment reply : state.comments) {
                if (comment.id.equals(reply.rootId)) {
                    if (replies.size() < subPer) {
                        replies.add(comment(server, state, reply, 0));
                    }
                    subcount++;
                }
            }
        }
        json.addProperty("subcount", subcount);
        json.add("sublist", replies);
        return json;
    }

    private static List<Message> messagesOf(UserState state, String uid) {
        List<Message> mine = new ArrayList<>();
        synchronized (state) {
            for (Message message : state.messages) {
                if (uid.equals(message.uid)) {
                    mine.add(message);
                }
            }
        }
        mine.sort(Comparator.comparingLong((Message m) -> m.createdAt).thenComparingInt(m -> m.id).reversed());
        return mine;
    }

    private static JsonObject message(Message message) {
        JsonObject json = new JsonObject();
        json.addProperty("id", message.id);
        json.addProperty("type", message.type);
        json.addProperty("title", message.title);
        json.addProperty("summary", message.summary);
        json.addProperty("html", message.html);
        json.addProperty("group_id", message.groupId);
        json.addProperty("format", MESSAGE_FORMAT_HTML);
        json.addProperty("created_at", message.createdAt);
        json.addProperty("unread", true);
        return json;
    }

    private static JsonObject sealedJson(String data) throws ApiError {
        String plain = data == null ? null : AlgCipher.decrypt(data, 1);
        try {
            JsonElement json = JsonParser.parseString(plain == null ? data : plain);
            return json.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
        }
    }

    /**
     * The props held with the sent ones added, stamped now: coin bills not held yet, and items,
     * an item replacing the held one with its id.
     */
    static JsonObject mergeProps(JsonObject held, JsonObject sent, long now) {
        JsonObject merged = held.deepCopy();
        JsonArray bills = merged.getAsJsonArray("coinBills");
        if (sent.has("coinBills") && !sent.get("coinBills").isJsonNull()) {
            for (JsonElement bill : sent.getAsJsonArray("coinBills")) {
                if (!bills.contains(bill)) {
                    bills.add(bill);
                }
            }
        }
        JsonArray items = merged.getAsJsonArray("items");
        if (sent.has("items") && !sent.get("items").isJsonNull()) {
            for (JsonElement item : sent.getAsJsonArray("items")) {
                String id = string(item.getAsJsonObject(), "id");
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (id.equals(string(items.get(i).getAsJsonObject(), "id"))) {
                        items.remove(i);
                    }
                }
                items.add(item);
            }
        }
        merged.addProperty("ts", now);
        return merged;
    }

    /** The user's records of the keys asked, those the server never held as empty records with ts 0. */
    private static String batchFetch(StubServer server, Request request, String space) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        JsonObject asked = sealedJson(request.param("data"));
        JsonObject answer = new JsonObject();
        synchronized (server.state) {
            Map<String, JsonObject> records = server.state.syncOf(user.uid);
            for (String key : asked.keySet()) {
                JsonObject record = records.get(space + key);
                answer.add(key, record == null ? emptyRecord(key) : record);
            }
        }
        return AlgCipher.encrypt(answer.toString(), 1);
    }

    /** Keeps each record sent unless the one held is newer, and answers the stamps held. */
    private static String batchUpload(StubServer server, Request request, String space) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        JsonObject sent = sealedJson(request.param("data"));
        JsonObject stored = new JsonObject();
        synchronized (server.state) {
            Map<String, JsonObject> records = server.state.syncOf(user.uid);
            for (String key : sent.keySet()) {
                JsonObject record = sent.getAsJsonObject(key);
                JsonObject old = records.get(space + key);
                // A record older than the one held is not taken.
                if (old == null || ts(record) >= ts(old)) {
                    records.put(space + key, record);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("ts", ts(records.get(space + key)));
                stored.add(key, answer);
            }
        }
        return AlgCipher.encrypt(stored.toString(), 1);
    }

    /**
     * A sync record the server never held, with ts 0 and the empty content the app reads for its
     * type (the part after a course prefix): exp its total and daily records, progress and game2
     * their data map, difficulty, svs, badge, srs and collection their items, game its records
     * text, achievement its earned badges and study totals, props no coin bills and no items.
     */
    static JsonObject emptyRecord(String key) {
        JsonObject record = new JsonObject();
        record.addProperty("ts", 0);
        switch (key.substring(key.lastIndexOf('/') + 1)) {
            case "exp":
                record.addProperty("total", 0);
                record.add("records", new JsonArray());
                break;
            case "progress":
            case "game2":
                record.add("data", new JsonObject());
                break;
            case "difficulty":
            case "svs":
            case "srs":
            case "collection":
            case "badge":
                record.add("items", new JsonArray());
                break;
            case "game":
                record.addProperty("records", "{}");
                break;
            case "props":
                record.add("coinBills", new JsonArray());
                record.add("items", new JsonArray());
                break;
            case "achievement":
                record.add("got", new JsonArray());
                record.add("progress", new JsonObject());
                break;
            default:
                break;
        }
        return record;
    }

    private static long ts(JsonObject record) {
        return record.has("ts") ? record.get("ts").getAsLong() : 0;
    }

    /** A member's text, or "" when the object lacks it. */
    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static long number(String value, long fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
