package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import libalg.AlgCipher;

import stubserver.StubServer.ApiError;

/**
 * The reading page's stories (articles of type 1, whose chapters are their "subs"): a chapter's
 * lesson package (sealed with product type 3, as the reading downloader reads it; a chapter that
 * is not free is refused, as no account holds premium). Every other lesson package is answered by
 * the route registered before.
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
    }
}
