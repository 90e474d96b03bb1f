package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import libalg.AlgCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

/**
 * Configuration and content endpoints, answered from the data set: course configuration (topics,
 * shortcuts and stories sealed with the cipher's product type 3, as the course stores read them), course
 * structure (with its stories' covers and teacher talks' episodes from their packages), course
 * lesson packages, stage challenges, unit test-outs, the classic courses' test-outs and smart reviews
 * (sealed with product type 3), app
 * configs, immerse lessons (sealed with product type 3; a lesson that is not free
 * is refused, as no account holds premium), reading lesson packages (sealed with product type 3; an
 * article that is not free is refused the same way), reading words' senses (word_poly) and readings'
 * analyses (ai_analysis), immerse knowledge points (sealed with product type 1),
 * the course's knowledge points by id (also sealed with product type 1 for the classic courses),
 * the course's knowledge point mappings, the trial sentence video (sealed with product type 3),
 * and every other content endpoint through
 * {@link #content}.
 */
final class ContentRoutes {
    static final int CODE_NOT_FOUND = 404;
    static final int CODE_PREMIUM_NEEDED = 123;
    /** The classic courses of the data set, whose configurations hold their stories. */
    static final String[] CLASSIC_COURSES = {"cat1_main", "cat2_main"};

    private ContentRoutes() {
    }

    static void register(StubServer server) {
        DataSet data = server.data;
        server.route("/v2/course/configuration", request -> {
            JsonObject course = object(data.json("course/configuration/" + request.param("cid")));
            JsonObject answer = new JsonObject();
            answer.addProperty("topics", AlgCipher.encrypt(course.get("topics").toString(), 3));
            answer.addProperty("shortcuts", AlgCipher.encrypt(course.get("shortcuts").toString(), 3));
            if (course.has("stories")) {
                answer.addProperty("stories", AlgCipher.encrypt(course.get("stories").toString(), 3));
            }
            answer.add("kps", course.get("kps"));
            return answer;
        });
        server.route("/v1/course/structure", request -> {
            JsonObject course = object(data.json("course/structure/" + request.param("cid")));
            JsonObject answer = new JsonObject();
            // The course store reads sections and skills as JSON text.
            answer.addProperty("sections", course.get("sections").toString());
            answer.addProperty("skills", course.get("skills").toString());
            answer.add("posInfo", course.get("posInfo"));
            // The story stages' covers by the story's zid, and the teacher talk stages' episodes
            // (title, duration) by id, from their lesson packages in the request's language.
            JsonObject stories = new JsonObject();
            JsonObject talks = new JsonObject();
            for (JsonElement section : course.getAsJsonArray("sections")) {
                for (JsonElement unit : section.getAsJsonObject().getAsJsonArray("units")) {
                    for (JsonElement stage : unit.getAsJsonObject().getAsJsonArray("stages")) {
                        String type = stage.getAsJsonObject().get("type").getAsString();
                        for (JsonElement lesson : stage.getAsJsonObject().getAsJsonArray("lessons")) {
                            JsonElement pack = data.json("course/lesson/" + request.param("cid") + "/" + request.param("lang", "en")
                                    + "/" + lesson.getAsJsonObject().get("id").getAsString());
                            if (pack != null && type.equals("story")) {
                                JsonObject holder = new JsonObject();
                                holder.add("cover", pack.getAsJsonObject().get("cover"));
                                stories.add(lesson.getAsJsonObject().getAsJsonObject("info").get("zid").getAsString(), holder);
                            } else if (pack != null && type.equals("tt")) {
                                for (JsonElement episode : pack.getAsJsonObject().getAsJsonArray("units")) {
                                    JsonObject title = new JsonObject();
                                    for (String key : new String[] {"title", "titleTrad", "duration"}) {
                                        title.add(key, episode.getAsJsonObject().get(key));
                                    }
                                    talks.add(episode.getAsJsonObject().get("id").getAsString(), title);
                                }
                            }
                        }
                    }
                }
            }
            answer.addProperty("storyInfo", stories.toString());
            answer.addProperty("ttInfo", talks.toString());
            return answer;
        });
        server.route("/v1/course/lesson", request -> {
            // The course's lesson package in the request's language, sealed with product type 3
            // as the course path's download stores it.
            JsonObject lesson = object(data.json("course/lesson/" + request.param("cid") + "/"
                    + request.param("lang") + "/" + request.param("lid")));
            return AlgCipher.encrypt(lesson.toString(), 3);
        });
        server.route("/v1/course/challenge", request -> {
            // A stage's challenge: the questions of the stage's lessons in the course structure
            // (those whose package the data set holds in the request's language), in the order
            // the request's salt shuffles them to, sealed as a lesson package is.
            List<JsonElement> lessons = new ArrayList<>();
            for (JsonElement section : object(data.json("course/structure/" + request.param("cid"))).getAsJsonArray("sections")) {
                for (JsonElement unit : section.getAsJsonObject().getAsJsonArray("units")) {
                    for (JsonElement stage : unit.getAsJsonObject().getAsJsonArray("stages")) {
                        if (stage.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                            stage.getAsJsonObject().getAsJsonArray("lessons").forEach(lessons::add);
                        }
                    }
                }
            }
            return shuffledQuestions(data, request, lessons);
        });
        server.route("/v1/course/shortcut", request -> {
            // A unit's test-out: the questions of the s1 stages' lessons in the units before the
            // requested one, as a challenge gives them.
            List<JsonElement> lessons = new ArrayList<>();
            units:
            for (JsonElement section : object(data.json("course/structure/" + request.param("cid"))).getAsJsonArray("sections")) {
                for (JsonElement unit : section.getAsJsonObject().getAsJsonArray("units")) {
                    if (unit.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                        break units;
                    }
                    for (JsonElement stage : unit.getAsJsonObject().getAsJsonArray("stages")) {
                        if (stage.getAsJsonObject().get("type").getAsString().equals("s1")) {
                            stage.getAsJsonObject().getAsJsonArray("lessons").forEach(lessons::add);
                        }
                    }
                }
            }
            return shuffledQuestions(data, request, lessons);
        });
        server.route("/v1/course/review_questions", request -> {
            // A smart review: the data set's review questions of each knowledge point
            // (course/review/<cid>/<lang>, by point) that the request's levels (lvs) name, in
            // their order, sealed as a lesson package is.
            JsonObject byPoint = object(data.json("course/review/" + request.param("cid") + "/" + request.param("lang")));
            JsonArray questions = new JsonArray();
            for (String point : com.google.gson.JsonParser.parseString(request.param("lvs", "{}")).getAsJsonObject().keySet()) {
                if (byPoint.has(point)) {
                    questions.addAll(byPoint.getAsJsonArray(point));
                }
            }
            if (questions.isEmpty()) {
                throw new ApiError(CODE_NOT_FOUND);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("pv", 1);
            answer.add("questions", questions);
            return AlgCipher.encrypt(answer.toString(), 3);
        });
        server.route("/v1/lesson/shortcut", request -> {
            // A classic course's test-out at a shortcut (ls, the count of topics before it): the
            // questions of the core (group 0) lessons of those topics in the course configuration,
            // with their words and grammar points (the configuration's kps) as the package's
            // knowledge points, sealed with product type 3 as a lesson package is.
            String cid = request.param("cid");
            String lang = request.param("lang", "en");
            JsonObject course = object(data.json("course/configuration/" + cid));
            JsonArray topics = course.getAsJsonArray("topics");
            JsonArray questions = new JsonArray();
            JsonArray kpIds = new JsonArray();
            for (int i = 0; i < Math.min(Integer.parseInt(request.param("ls", "0")), topics.size()); i++) {
                for (JsonElement element : topics.get(i).getAsJsonObject().getAsJsonArray("ls")) {
                    JsonObject lesson = element.getAsJsonObject();
                    if (lesson.get("group").getAsInt() != 0) {
                        continue;
                    }
                    String id = lesson.get("id").getAsString();
                    JsonElement pack = data.json("course/lesson/" + cid + "/" + lang + "/" + id);
                    if (pack != null) {
                        pack.getAsJsonObject().getAsJsonArray("Questions").forEach(questions::add);
                    }
                    JsonObject kps = course.getAsJsonObject("kps").getAsJsonObject(id);
                    for (String key : new String[]{"w", "g"}) {
                        for (String kp : kps == null || !kps.has(key) ? new String[0] : kps.get(key).getAsString().split(",")) {
                            if (!kp.isEmpty() && !kpIds.contains(new JsonPrimitive(kp))) {
                                kpIds.add(kp);
                            }
                        }
                    }
                }
            }
            if (questions.isEmpty()) {
                throw new ApiError(CODE_NOT_FOUND);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Language", lang);
            answer.add("KpIds", kpIds);
            answer.add("Questions", questions);
            return AlgCipher.encrypt(answer.toString(), 3);
        });
        server.route("/v1/hanzi/basic_topics", request -> {
            // The character course's topics for the language (English when it has none), sealed
            // with product type 3 as the course store reads them.
            JsonObject topics = object(data.json("content/v1/hanzi/basic_topics"));
            JsonElement list = topics.has(request.param("lang", "en")) ? topics.get(request.param("lang", "en")) : topics.get("en");
            return AlgCipher.encrypt(list.toString(), 3);
        });
        server.route("/v1/hanzi/book_word_ids", request -> {
            // The word ids of each book the request names (ids), by book, as the character course
            // stores them; a book the data set does not know is left out.
            return pick(object(data.json("content/v1/hanzi/book_word_ids")), "books", request.param("ids"));
        });
        server.route("/v1/hanzi/word_info", request -> {
            // The words the request names (ids) in its language (English when the data set has
            // none in it), by id, as the character course stores them.
            return pick(object(data.json("content/v1/hanzi/word_info")), languageOf(data, "word_info", request), request.param("ids"));
        });
        server.route("/v1/hanzi/book_word_ts", request -> {
            // The update time of each word of the books the request names (ids) in its language
            // (English when the data set has none in it), by word id, as the character course
            // compares them with the words it holds.
            JsonObject books = pick(object(data.json("content/v1/hanzi/book_word_ids")), "books", request.param("ids"));
            JsonObject all = object(data.json("content/v1/hanzi/word_info")).getAsJsonObject(languageOf(data, "word_info", request));
            JsonObject times = new JsonObject();
            for (Map.Entry<String, JsonElement> book : books.entrySet()) {
                for (JsonElement id : book.getValue().getAsJsonArray()) {
                    if (all.has(id.getAsString())) {
                        times.add(id.getAsString(), all.getAsJsonObject(id.getAsString()).get("ts"));
                    }
                }
            }
            return times;
        });
        server.route("/v1/hanzi/char_components", request -> {
            // The components of each character the request names (cs), by character.
            return pick(object(data.json("content/v1/hanzi/char_components")), "chars", request.param("cs"));
        });
        server.route("/v1/hanzi/component_info", request -> {
            // The components the request names (ids) in its language, by id.
            return pick(object(data.json("content/v1/hanzi/component_info")), languageOf(data, "component_info", request), request.param("ids"));
        });
        server.route("/v1/hanzi/char_info", request -> {
            // The characters the request names (ids) in its language, by id, with their
            // compositions, as the downloader stores them.
            return pick(object(data.json("content/v1/hanzi/char_info")), languageOf(data, "char_info", request), request.param("ids"));
        });
        server.route("/v1/immerse/lesson_data", request -> {
            JsonObject lesson = object(content(data, request));
            // No account holds premium here, so a lesson that is not free is refused.
            if (!lesson.get("free").getAsBoolean()) {
                throw new ApiError(CODE_PREMIUM_NEEDED);
            }
            return AlgCipher.encrypt(lesson.getAsJsonObject("lesson").toString(), 3);
        });
        server.route("/v1/immerse/lesson_list", request -> {
            // The lessons the data set knows (those of basic_info), newest first.
            List<JsonObject> lessons = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : object(data.json("content/v1/immerse/basic_info")).getAsJsonObject("items").entrySet()) {
                lessons.add(entry.getValue().getAsJsonObject());
            }
            lessons.sort((a, b) -> b.get("online_at").getAsString().compareTo(a.get("online_at").getAsString()));
            int start = Integer.parseInt(request.param("offset", "0"));
            String after = request.param("after");
            for (int i = 0; after != null && i < lessons.size(); i++) {
                if (lessons.get(i).get("lesson_id").getAsString().equals(after)) {
                    start += i + 1;
                }
            }
            int n = Integer.parseInt(request.param("n", "100"));
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(lessons.size(), start + n); i++) {
                page.add(lessons.get(i));
            }
            return page;
        });
        server.route("/v1/immerse/kps", request -> {
            // The product's words ("ws") and grammar points ("gs") the request names, from the
            // data set's content/v1/immerse/kps document (one object per kind, by id), sealed with
            // product type 1 as the immerse resource download reads them.
            JsonElement document = data.json("content/v1/immerse/kps");
            JsonObject all = document != null && document.isJsonObject() ? document.getAsJsonObject() : new JsonObject();
            JsonObject answer = new JsonObject();
            answer.add("ws", pick(all, "ws", request.param("wids")));
            answer.add("gs", pick(all, "gs", request.param("gids")));
            return AlgCipher.encrypt(answer.toString(), 1);
        });
        server.route("/v1/course/kps", request -> {
            // The course's words, grammar points, characters, sentences and common mistakes the
            // request names (wids, gids, cids, sids, pwids), from the data set's
            // content/v1/course/kps document (one object per kind, by id, each
            // {"info": ..., "ts": ...}), as KpDownloader and PwDownloader read them.
            JsonElement document = data.json("content/v1/course/kps");
            JsonObject all = document != null && document.isJsonObject() ? document.getAsJsonObject() : new JsonObject();
            JsonObject answer = new JsonObject();
            answer.add("ws", pick(all, "ws", request.param("wids")));
            answer.add("gs", sealExplanations(pick(all, "gs", request.param("gids"))));
            answer.add("cs", pick(all, "cs", request.param("cids")));
            answer.add("ss", pick(all, "ss", request.param("sids")));
            answer.add("pws", pick(all, "pws", request.param("pwids")));
            return answer;
        });
        server.route("/v1/knowledge/points", request -> {
            // The same knowledge points for the classic courses' store (KnowledgePointTask): the
            // words, characters and grammar points named in wids, cids and gids, each item with
            // its uid beside its ts and info, sealed with product type 1 as
            // MutipleKpDownloadTasksManager reads them.
            JsonElement document = data.json("content/v1/course/kps");
            JsonObject all = document != null && document.isJsonObject() ? document.getAsJsonObject() : new JsonObject();
            JsonObject answer = new JsonObject();
            answer.add("ws", withUids(pick(all, "ws", request.param("wids"))));
            answer.add("cs", withUids(pick(all, "cs", request.param("cids"))));
            answer.add("gs", withUids(sealExplanations(pick(all, "gs", request.param("gids")))));
            return AlgCipher.encrypt(answer.toString(), 1);
        });
        server.route("/v1/course/kp_map", request -> {
            // The course's knowledge point mappings (content/v1/course/kp_map/<cid>: "svs", each
            // lesson's sentence video ids, and "ss"); with fields, only the mappings named there.
            JsonObject maps = object(data.json("content/v1/course/kp_map/" + request.param("cid")));
            if (request.param("fields") == null) {
                return maps;
            }
            JsonObject answer = new JsonObject();
            for (String field : request.param("fields").split(",")) {
                if (maps.has(field.trim())) {
                    answer.add(field.trim(), maps.get(field.trim()));
                }
            }
            return answer;
        });
        server.route("/v1/lesson/sentence_video_trial", request -> {
            // The one sentence video (id) a learner without premium may review, in the request's
            // language (English when the data set has none in it): the sentence and its videos,
            // sealed with product type 3 as the review preparation decrypts it.
            JsonObject video = object(object(data.json("content/v1/lesson/sentence_video_trial")).get(request.param("id")));
            String lang = request.param("lang", "en");
            return AlgCipher.encrypt((video.has(lang) ? video.get(lang) : video.get("en")).toString(), 3);
        });
        server.route("/v1/course/game_configuration", request -> {
            // The course's game paths the request names (gids, a comma list): each game's nodes
            // (id, free, i: the 1-based topic they follow) as JSON text, from the data set's
            // course/game/<cid> document, sealed with product type 3 as GetGameConfigTask reads it.
            JsonObject games = object(data.json("course/game/" + request.param("cid")));
            JsonObject answer = new JsonObject();
            for (String gid : request.param("gids", "").split(",")) {
                if (games.has(gid)) {
                    answer.addProperty(gid, games.getAsJsonObject(gid).get("nodes").toString());
                }
            }
            return AlgCipher.encrypt(answer.toString(), 3);
        });
        server.route("/v1/course/game_items", request -> {
            // The knowledge points of one node (node) of one game (gid) of the course (cid), from
            // the same document: the node's items (uid, picFilename, conflicts).
            JsonObject game = object(object(data.json("course/game/" + request.param("cid"))).get(request.param("gid")));
            JsonElement items = object(game.get("items")).get(request.param("node"));
            if (items == null) {
                throw new ApiError(CODE_NOT_FOUND);
            }
            return items;
        });
        server.route("/v1/game/questions", request -> {
            // The day's questions of one game (id) in the request's language (English when the
            // data set has none in it): the first n of the game's pool (all when n is absent or
            // 0; a one-board game's single question as it is), as a lesson of that id, version
            // (v) and language, sealed with product type 1 as the game loaders read it.
            JsonObject game = object(object(data.json("content/v1/game/questions")).get(request.param("id")));
            String lang = request.param("lang", "en");
            JsonObject lesson = object(game.has(lang) ? game.get(lang) : game.get("en")).deepCopy();
            int n = Integer.parseInt(request.param("n", "0"));
            // A game played on one board (matching) has a single question, answered as it is.
            if (lesson.get("questions").isJsonArray()) {
                JsonArray pool = lesson.getAsJsonArray("questions");
                JsonArray questions = new JsonArray();
                for (int i = 0; i < pool.size() && (n <= 0 || i < n); i++) {
                    questions.add(pool.get(i));
                }
                lesson.add("questions", questions);
            }
            lesson.addProperty("id", request.param("id"));
            lesson.addProperty("version", Integer.parseInt(request.param("v", "1")));
            lesson.addProperty("lang", lang);
            return AlgCipher.encrypt(lesson.toString(), 1);
        });
        server.route("/v1/app_configs", request -> {
            JsonObject all = object(data.json("app_configs"));
            JsonObject answer = new JsonObject();
            for (String key : request.param("keys", "").split(",")) {
                if (all.has(key)) {
                    answer.add(key, all.get(key));
                }
            }
            return answer;
        });
        server.route("/v1/reading/main_page", request -> {
            // The reading home page for the language: its categories (title in that language,
            // English when it has none, with the count of articles per level) and the articles of
            // the level asked (all levels when lv is absent), newest first, grouped by level; the
            // free ones again as "frees".
            JsonObject page = object(data.json("content/v1/reading/main_page"));
            String lang = request.param("lang", "en");
            String lv = request.param("lv");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement element : page.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                if (lv == null || article.get("level").getAsString().equals(lv)) {
                    articles.add(article);
                }
            }
            articles.sort((a, b) -> Long.compare(b.get("ts").getAsLong(), a.get("ts").getAsLong()));
            JsonArray categories = new JsonArray();
            for (JsonElement element : page.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject section = new JsonObject();
                section.addProperty("id", category.get("id").getAsString());
                section.add("title", inLanguage(category.getAsJsonObject("titles"), lang));
                section.add("color", category.get("color"));
                JsonObject counts = new JsonObject();
                for (JsonObject article : articles) {
                    if (article.getAsJsonArray("categories").contains(category.get("id"))) {
                        String level = article.get("level").getAsString();
                        counts.addProperty(level, counts.has(level) ? counts.get(level).getAsInt() + 1 : 1);
                    }
                }
                section.add("counts", counts);
                categories.add(section);
            }
            Map<String, JsonArray> byLevel = new java.util.TreeMap<>();
            JsonArray frees = new JsonArray();
            for (JsonObject article : articles) {
                JsonObject lesson = article.deepCopy();
                lesson.add("summary", inLanguage(article.getAsJsonObject("summary"), lang));
                byLevel.computeIfAbsent(article.get("level").getAsString(), level -> new JsonArray()).add(lesson);
                if (article.get("free").getAsInt() == 1) {
                    frees.add(lesson);
                }
            }
            JsonArray latests = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : byLevel.entrySet()) {
                JsonObject level = new JsonObject();
                level.addProperty("level", Integer.parseInt(entry.getKey()));
                level.add("lessons", entry.getValue());
                latests.add(level);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", categories);
            answer.add("latests", latests);
            answer.add("frees", frees);
            return answer;
        });
        server.route("/v1/reading/lesson_data", request -> {
            // An article's lesson package (the article of the request's lid in the reading home
            // page, or for type 1 a story of a classic course's configuration) in the request's
            // language (English when the data set has none in it), with the article's id, sealed
            // with product type 3 as the reading downloader reads it.
            // No account holds premium here, so an article that is not free is refused.
            String lid = request.param("lid", "");
            List<JsonElement> articles = new ArrayList<>();
            object(data.json("content/v1/reading/main_page")).getAsJsonArray("articles").forEach(articles::add);
            for (String cid : "1".equals(request.param("type")) ? CLASSIC_COURSES : new String[0]) {
                JsonObject course = object(data.json("course/configuration/" + cid));
                for (JsonElement unit : course.has("stories") ? course.getAsJsonArray("stories") : new JsonArray()) {
                    unit.getAsJsonObject().getAsJsonArray("ls").forEach(articles::add);
                }
            }
            JsonObject article = null;
            for (JsonElement element : articles) {
                if (element.getAsJsonObject().get("lid").getAsString().equals(lid)) {
                    article = element.getAsJsonObject();
                }
            }
            if (object(article).get("free").getAsInt() != 1) {
                throw new ApiError(CODE_PREMIUM_NEEDED);
            }
            JsonObject packages = object(object(data.json("content/v1/reading/lesson_data")).get(lid));
            String lang = request.param("lang", "en");
            JsonObject lesson = object(packages.has(lang) ? packages.get(lang) : packages.get("en")).deepCopy();
            lesson.addProperty("id", lid);
            return AlgCipher.encrypt(lesson.toString(), 3);
        });
        server.route("/v1/reading/word_poly", request -> {
            // The senses of each word the request names (keys, as text@pron) in its language
            // (English when the data set has none in it), by key, as the word's detail stores them.
            JsonObject poly = object(data.json("content/v1/reading/word_poly"));
            String lang = request.param("lang", "en");
            return pick(poly, poly.has(lang) ? lang : "en", request.param("keys"));
        });
        server.route("/v1/reading/ai_analysis", request -> {
            // The analyses (key points and sentence structures) of the readings the request names
            // (ids), by id, each with its id, as the analysis screen stores them.
            JsonObject analyses = pick(object(data.json("content/v1/reading/ai_analysis")), "analyses", request.param("ids"));
            for (Map.Entry<String, JsonElement> analysis : analyses.entrySet()) {
                analysis.getValue().getAsJsonObject().addProperty("id", analysis.getKey());
            }
            return analyses;
        });
        server.route("/v1/lesson/review_questions", request -> {
            // A topic review: the review questions of the knowledge points the request names
            // (kps), with those points, sealed with product type 3 as a lesson package is.
            JsonArray kpIds = new JsonArray();
            for (String kp : request.param("kps", "").split(",")) {
                kpIds.add(kp.trim());
            }
            JsonObject review = new JsonObject();
            review.addProperty("Language", request.param("lang", "en"));
            review.add("KpIds", kpIds);
            review.add("Questions", content(data, request));
            return AlgCipher.encrypt(review.toString(), 3);
        });
        server.route("/v1/course/video_review", request -> {
            // A video review: a lesson package of the sentence video questions of the knowledge
            // points the request names (kpids), sealed with product type 3 as a lesson package is.
            JsonObject lesson = new JsonObject();
            lesson.addProperty("pv", 1);
            lesson.add("questions", content(data, request));
            return AlgCipher.encrypt(lesson.toString(), 3);
        });
        server.route("/v1/lesson/tips_and_notes", request ->
                // The topic's tips (of the request's tid), sealed with product type 3 as the tips screen reads them.
                AlgCipher.encrypt(content(data, request).toString(), 3));
        for (String path : new String[]{
                "/v1/knowledge/grammar_questions", "/v1/knowledge/video_questions",
                "/v1/knowledge/sentence_videos", "/v2/knowledge/timestamps",
                "/v1/lesson/video_review_trial_question", "/v1/immerse/categories",
                "/v2/immerse/category", "/v1/immerse/kp_timestamps", "/v1/reading/lesson_list",
                "/v1/reading/lesson_info", "/v1/reading/series_info",
                "/v1/reading/kps", "/v1/faq_catalogue", "/v1/faq_detail", "/v1/purchase/sale_info",
                "/v1/hanzi/book_list", "/v1/hanzi/basic_lesson_data",
                "/v1/immerse/basic_info",
                "/v1/immerse/main_page", "/v1/knowledge/timestamps"}) {
            server.route(path, request -> content(data, request));
        }
    }

    /**
     * The content document for the request's path. A document of the form
     * {"key": "lid", "items": {...}} answers the item the request names in that parameter (a
     * comma list answers those items as one object, or as an array when the document says
     * "list": true); any other document is answered whole.
     */
    static JsonElement content(DataSet data, Request request) throws ApiError {
        JsonElement document = data.json("content" + request.path);
        if (document == null) {
            throw new ApiError(CODE_NOT_FOUND);
        }
        if (!document.isJsonObject() || !document.getAsJsonObject().has("items")) {
            return document;
        }
        JsonObject items = document.getAsJsonObject().getAsJsonObject("items");
        String wanted = request.param(document.getAsJsonObject().get("key").getAsString());
        if (wanted == null) {
            return items;
        }
        if (!wanted.contains(",") && !document.getAsJsonObject().has("list")) {
            JsonElement item = items.get(wanted);
            if (item == null) {
                throw new ApiError(CODE_NOT_FOUND);
            }
            return item;
        }
        boolean asList = document.getAsJsonObject().has("list") && document.getAsJsonObject().get("list").getAsBoolean();
        JsonObject selected = new JsonObject();
        JsonArray list = new JsonArray();
        for (String id : wanted.split(",")) {
            if (items.has(id.trim())) {
                selected.add(id.trim(), items.get(id.trim()));
                list.add(items.get(id.trim()));
            }
        }
        return asList ? list : selected;
    }

    /** The request's language (lang) when the data set's hanzi document has it, else English. */
    private static String languageOf(DataSet data, String document, Request request) throws ApiError {
        String lang = request.param("lang", "en");
        return object(data.json("content/v1/hanzi/" + document)).has(lang) ? lang : "en";
    }

    /** The text for the language, the English one when the language has none. */
    private static JsonElement inLanguage(JsonObject texts, String lang) {
        return texts.has(lang) ? texts.get(lang) : texts.get("en");
    }

    /** Grammar points whose explanations and videos are sealed with product type 0, as the app decrypts them. */
    private static JsonObject sealExplanations(JsonObject grammars) {
        JsonObject sealed = grammars.deepCopy();
        for (Map.Entry<String, JsonElement> grammar : sealed.entrySet()) {
            JsonObject info = grammar.getValue().getAsJsonObject().getAsJsonObject("info");
            if (info.has("Explanation")) {
                info.addProperty("Explanation", AlgCipher.encrypt(info.get("Explanation").getAsString(), 0));
            }
            if (info.has("Videos")) {
                info.addProperty("Videos", AlgCipher.encrypt(info.get("Videos").toString(), 0));
            }
        }
        return sealed;
    }

    /** Items with their ids as "uid", as the knowledge point store saves them. */
    private static JsonObject withUids(JsonObject items) {
        JsonObject named = items.deepCopy();
        for (Map.Entry<String, JsonElement> item : named.entrySet()) {
            item.getValue().getAsJsonObject().addProperty("uid", item.getKey());
        }
        return named;
    }

    /** The items of one kind whose ids are in the comma list; none for an absent list or kind. */
    private static JsonObject pick(JsonObject all, String kind, String ids) {
        JsonObject picked = new JsonObject();
        if (ids == null || !all.has(kind)) {
            return picked;
        }
        JsonObject items = all.getAsJsonObject(kind);
        for (String id : ids.split(",")) {
            if (items.has(id.trim())) {
                picked.add(id.trim(), items.get(id.trim()));
            }
        }
        return picked;
    }

    private static JsonObject object(JsonElement element) throws ApiError {
        if (element == null || !element.isJsonObject()) {
            throw new ApiError(CODE_NOT_FOUND);
        }
        return element.getAsJsonObject();
    }

    /**
     * The questions of those lessons (those whose package the data set holds in the request's
     * language), in the order the request's salt shuffles them to, sealed as a lesson package is.
     */
    private static String shuffledQuestions(DataSet data, Request request, List<JsonElement> lessons) throws ApiError {
        List<JsonElement> questions = new ArrayList<>();
        for (JsonElement lesson : lessons) {
            JsonElement pack = data.json("course/lesson/" + request.param("cid") + "/" + request.param("lang") + "/"
                    + lesson.getAsJsonObject().get("id").getAsString());
            if (pack != null) {
                pack.getAsJsonObject().getAsJsonArray("questions").forEach(questions::add);
            }
        }
        if (questions.isEmpty()) {
            throw new ApiError(CODE_NOT_FOUND);
        }
        java.util.Collections.shuffle(questions, new java.util.Random(Long.parseLong(request.param("salt", "0"))));
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        questions.forEach(list::add);
        answer.add("questions", list);
        return AlgCipher.encrypt(answer.toString(), 3);
    }
}
