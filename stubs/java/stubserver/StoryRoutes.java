package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import libalg.AlgCipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.ApiError;

/**
 * The reading page's stories (articles of type 1, whose chapters are their "subs"): a chapter's
 * lesson package (sealed with product type 3, as the reading downloader reads it; a chapter that
 * is not free is refused, as no account holds premium); every other lesson package is answered by
 * the route registered before. The lesson lists of the story library: the reading page's articles
 * in any of the categories asked (all when none), at the levels asked (all when none), older than
 * "before" when given, newest first, at most n, with their summary in the request's language.
 * The reading page, as the route registered before answers it, with the story collections (their
 * intro in the request's language, their lessons the articles they name), the series as books
 * (likewise) and the staff credited in the stories (intro in the request's language). A series by
 * its zid, with its summary in the request's language and the ids of its lessons.
 */
final class StoryRoutes {
    private StoryRoutes() {
    }

    static void register(StubServer server) {
        DataSet data = server.data;
        StubServer.Handler articles = server.handler("/v1/reading/lesson_data");
        server.route("/v1/reading/lesson_data", request -> {
            String lid = request.param("lid", "");
            JsonObject chapter = null;
            for (JsonElement article : data.json("content/v1/reading/main_page").getAsJsonObject().getAsJsonArray("articles")) {
                if (article.getAsJsonObject().has("subs")) {
                    for (JsonElement sub : article.getAsJsonObject().getAsJsonArray("subs")) {
                        if (sub.getAsJsonObject().get("lid").getAsString().equals(lid)) {
                            chapter = sub.getAsJsonObject();
                        }
                    }
                }
            }
            if (chapter == null) {
                return articles.handle(request);
            }
            if (chapter.get("free").getAsInt() != 1) {
                throw new ApiError(ContentRoutes.CODE_PREMIUM_NEEDED);
            }
            JsonElement packages = data.json("content/v1/reading/story_chapters").getAsJsonObject().get(lid);
            if (packages == null) {
                throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
            }
            String lang = request.param("lang", "en");
            JsonObject lesson = packages.getAsJsonObject().get(packages.getAsJsonObject().has(lang) ? lang : "en").getAsJsonObject().deepCopy();
            lesson.addProperty("id", lid);
            return AlgCipher.encrypt(lesson.toString(), 3);
        });
        StubServer.Handler page = server.handler("/v1/reading/main_page");
        server.route("/v1/reading/main_page", request -> {
            JsonObject answer = (JsonObject) page.handle(request);
            JsonObject all = data.json("content/v1/reading/main_page").getAsJsonObject();
            String lang = request.param("lang", "en");
            JsonArray collections = new JsonArray();
            for (JsonElement element : all.getAsJsonArray("collections")) {
                JsonObject collection = element.getAsJsonObject().deepCopy();
                collection.add("intro", inLanguage(collection.getAsJsonObject("intro"), lang));
                collection.add("lessons", articles(all, collection.getAsJsonArray("lids"), lang));
                collection.remove("lids");
                collections.add(collection);
            }
            JsonArray books = new JsonArray();
            for (JsonElement element : all.getAsJsonArray("series")) {
                JsonObject series = element.getAsJsonObject().deepCopy();
                series.add("summary", inLanguage(series.getAsJsonObject("summary"), lang));
                series.add("lessons", articles(all, series.getAsJsonArray("lids"), lang));
                series.remove("lids");
                JsonObject book = new JsonObject();
                book.addProperty("type", 0);
                book.add("intro", series.get("summary"));
                book.add("series", series);
                books.add(book);
            }
            answer.add("chapters", books);
            JsonObject staff = new JsonObject();
            for (String id : all.getAsJsonObject("staff").keySet()) {
                JsonObject member = all.getAsJsonObject("staff").getAsJsonObject(id).deepCopy();
                member.add("intro", inLanguage(member.getAsJsonObject("intro"), lang));
                staff.add(id, member);
            }
            answer.add("collections", collections);
            answer.add("staff", staff);
            return answer;
        });
        server.route("/v1/reading/series_info", request -> {
            for (JsonElement element : data.json("content/v1/reading/main_page").getAsJsonObject().getAsJsonArray("series")) {
                JsonObject series = element.getAsJsonObject().deepCopy();
                if (series.get("zid").getAsString().equals(request.param("zid"))) {
                    series.add("summary", inLanguage(series.getAsJsonObject("summary"), request.param("lang", "en")));
                    return series;
                }
            }
            throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
        });
        server.route("/v1/reading/lesson_list", request -> {
            List<String> cids = Arrays.asList(request.param("cids", "").split(","));
            List<String> levels = Arrays.asList(request.param("lvs", "").split(","));
            long before = Long.parseLong(request.param("before", String.valueOf(Long.MAX_VALUE)));
            String lang = request.param("lang", "en");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.json("content/v1/reading/main_page").getAsJsonObject().getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                boolean inCategory = cids.contains("");
                for (JsonElement category : article.getAsJsonArray("categories")) {
                    inCategory |= cids.contains(category.getAsString());
                }
                if (inCategory && (levels.contains("") || levels.contains(article.get("level").getAsString()))
                        && article.get("ts").getAsLong() < before) {
                    JsonObject lesson = article.deepCopy();
                    lesson.add("summary", inLanguage(article.getAsJsonObject("summary"), lang));
                    found.add(lesson);
                }
            }
            found.sort((a, b) -> Long.compare(b.get("ts").getAsLong(), a.get("ts").getAsLong()));
            JsonArray answer = new JsonArray();
            found.stream().limit(Long.parseLong(request.param("n", String.valueOf(found.size())))).forEach(answer::add);
            return answer;
        });
    }

    /** The articles of the ids, with their summary in the language. */
    private static JsonArray articles(JsonObject page, JsonArray lids, String lang) {
        JsonArray lessons = new JsonArray();
        for (JsonElement lid : lids) {
            for (JsonElement article : page.getAsJsonArray("articles")) {
                if (article.getAsJsonObject().get("lid").equals(lid)) {
                    JsonObject lesson = article.getAsJsonObject().deepCopy();
                    lesson.add("summary", inLanguage(lesson.getAsJsonObject("summary"), lang));
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    private static JsonElement inLanguage(JsonObject texts, String lang) {
        return texts.has(lang) ? texts.get(lang) : texts.get("en");
    }
}
