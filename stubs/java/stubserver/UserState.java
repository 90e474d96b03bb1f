package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What users leave on the replacement server: synced learning data (one record per sync key, each
 * with its "ts"), favourites, my-lessons, weekly plans, lesson ratings, lesson and comment votes,
 * comments, messages, feedback, uploaded images, AI chats, question and reading sentence reports,
 * item votes, events and missing resource reports, store receipts credited. In memory; every method is synchronized on this object.
 */
final class UserState {
    /** A comment on a discussion; parentId/rootId are empty for a root comment. */
    static final class Comment {
        String id;
        String discussionId;
        String parentId;
        String rootId;
        String authorUid;
        String content;
        long createdAt;
        int state;
        final Map<String, Integer> votes = new HashMap<>();
    }

    /** A message for one user, answered as the app's Message2. */
    static final class Message {
        int id;
        String uid;
        int type;
        String title;
        String summary;
        String html;
        String groupId;
        long createdAt;
    }

    /** An AI chat in progress: the script step reached, the practice turns answered, what the user said per step. */
    static final class AiChat {
        int step;
        int answered;
        final Map<String, String> said = new HashMap<>();
    }

    final Map<String, Map<String, JsonObject>> sync = new HashMap<>();
    final Map<String, Set<String>> favorites = new HashMap<>();
    final Map<String, Set<String>> myLessons = new HashMap<>();
    final Map<String, Set<String>> lessonLikes = new HashMap<>();
    /** Weekly immerse plans, by uid + "/" + product id, as the app's StudyPlan JSON. */
    final Map<String, JsonObject> weeklyPlans = new HashMap<>();
    /** Who rated a lesson, by product id + "/" + lesson id + "/" + language. */
    final Map<String, Set<String>> lessonRatings = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<String> sessions = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Integer> faqVotes = new HashMap<>();
    /** AI chats by uid + "/" + lesson id. */
    final Map<String, AiChat> aiChats = new HashMap<>();
    final List<JsonObject> questionReports = new ArrayList<>();
    final List<JsonObject> readingReports = new ArrayList<>();
    /** Item votes (1 like, -1 dislike) by category + "/" + key, then by uid. */
    final Map<String, Map<String, Integer>> itemVotes = new HashMap<>();
    /** Reported events (each as its JSON) and missing resource keys. */
    final List<String> events = new ArrayList<>();
    final List<String> missingResources = new ArrayList<>();
    /** The purchase tokens of the store receipts already credited as coins. */
    final Set<String> chargedReceipts = new HashSet<>();
    private int nextId = 1;

    synchronized int nextId() {
        return nextId++;
    }

    synchronized Map<String, JsonObject> syncOf(String uid) {
        return sync.computeIfAbsent(uid, key -> new HashMap<>());
    }

    synchronized Set<String> setOf(Map<String, Set<String>> sets, String key) {
        return sets.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    synchronized Message addMessage(String uid, int type, String title, String summary, String groupId) {
        Message message = new Message();
        message.id = nextId();
        message.uid = uid;
        message.type = type;
        message.title = title;
        message.summary = summary;
        message.html = "<p>" + summary + "</p>";
        message.groupId = groupId;
        message.createdAt = System.currentTimeMillis() / 1000;
        messages.add(message);
        return message;
    }

    /** Drops everything a closed account left. */
    synchronized void forget(String uid) {
        sync.remove(uid);
        favorites.remove(uid);
        myLessons.remove(uid);
        weeklyPlans.keySet().removeIf(key -> key.startsWith(uid + "/"));
        aiChats.keySet().removeIf(key -> key.startsWith(uid + "/"));
        messages.removeIf(message -> uid.equals(message.uid));
    }
}
