package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Accounts.User;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

/**
 * Likes and dislikes of items by key and category (each user holds one vote an item: 1 liked, -1
 * disliked), answered as the item's like and dislike counts; the reading search, the reading
 * page's articles and chapters whose title or summary (any language) holds every keyword, at most
 * "limit", as lesson positions (a chapter's position is its index in its story); the event
 * reports (a JSON list of events) and missing resource reports, kept.
 */
final class ItemRoutes {
    private ItemRoutes() {
    }

    static void register(StubServer server) {
        UserState state = server.state;
        server.route("/v1/item_likes", request -> counts(state, request));
        server.route("/v1/like_item", request -> vote(server, request, 1, true));
        server.route("/v1/unlike_item", request -> vote(server, request, 1, false));
        server.route("/v1/dislike_item", request -> vote(server, request, -1, true));
        server.route("/v1/undislike_item", request -> vote(server, request, -1, false));
        server.route("/v1/reading/search_lesson", request -> search(server.data, request));
        server.route("/v1/event_count", request -> {
            JsonElement events = parse(request.param("events"));
            if (events == null || !events.isJsonArray()) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            synchronized (state) {
                events.getAsJsonArray().forEach(event -> state.events.add(event.toString()));
            }
            return null;
        });
        server.route("/v1/missing_rs", request -> {
            String keys = request.param("keys");
            if (keys == null || keys.isEmpty()) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            synchronized (state) {
                state.missingResources.add(keys);
            }
            return null;
        });
    }

    private static JsonObject vote(StubServer server, Request request, int vote, boolean set) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        UserState state = server.state;
        synchronized (state) {
            Map<String, Integer> votes = state.itemVotes.computeIfAbsent(item(request), key -> new HashMap<>());
            if (set) {
                votes.put(user.uid, vote);
            } else {
                votes.remove(user.uid, vote);
            }
        }
        return counts(state, request);
    }

    private static JsonObject counts(UserState state, Request request) {
        int likes = 0;
        int dislikes = 0;
        synchronized (state) {
            for (int vote : state.itemVotes.getOrDefault(item(request), Map.of()).values()) {
                likes += vote > 0 ? 1 : 0;
                dislikes += vote < 0 ? 1 : 0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("likes", likes);
        answer.addProperty("dislikes", dislikes);
        return answer;
    }

    private static String item(Request request) {
        return request.param("category", "") + "/" + request.param("key", "");
    }

    private static JsonArray search(DataSet data, Request request) {
        String[] keywords = request.param("kws", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
        String lang = request.param("lang", "en");
        int limit = Integer.parseInt(request.param("limit", "50"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.json("content/v1/reading/main_page").getAsJsonObject().getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject().deepCopy();
            JsonObject summary = article.getAsJsonObject("summary");
            article.add("summary", summary.has(lang) ? summary.get(lang) : summary.get("en"));
            StringBuilder text = new StringBuilder(article.get("title").getAsString());
            summary.entrySet().forEach(entry -> text.append(' ').append(entry.getValue().getAsString()));
            if (matches(keywords, text.toString())) {
                found.add(position(article, null));
            }
            JsonArray subs = article.getAsJsonArray("subs");
            for (int i = 0; subs != null && i < subs.size(); i++) {
                if (matches(keywords, subs.get(i).getAsJsonObject().get("title").getAsString())) {
                    found.add(position(article, i));
                }
            }
        }
        JsonArray answer = new JsonArray();
        found.stream().limit(limit).forEach(answer::add);
        return answer;
    }

    private static boolean matches(String[] keywords, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (!lower.contains(keyword)) {
                return false;
            }
        }
        return keywords.length > 0 && !keywords[0].isEmpty();
    }

    private static JsonObject position(JsonObject article, Integer subIndex) {
        JsonObject position = new JsonObject();
        position.add("lesson", article);
        if (subIndex != null) {
            position.addProperty("subIndex", subIndex);
        }
        return position;
    }

    private static JsonElement parse(String json) {
        try {
            return json == null ? null : JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
