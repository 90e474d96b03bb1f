package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Accounts.User;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;
import stubserver.UserState.AiChat;

/**
 * The AI chat's endpoints, the question report and the reading sentence report. The chat follows the data set's script
 * (content/v1/ai_chat/chat.json): the server keeps each user's conversation per lesson (the step
 * reached and what the user said at each step), answers a new user turn from its text and asks the
 * next step's question, and ends the chat (ended 1) after the last step. The user's sentences are
 * split into words with the script's lexicon (longest match) and checked against its corrections;
 * the closing feedback judges every user turn of the transcript the same way. Sentences are
 * answered as the app's Sentence<CHWord> (words with text, pinyin, chars, trans, type 1 for
 * punctuation, isForeign 1 for Latin text); no audio is made, so the app plays its own default
 * reply audio.
 */
final class AiChatRoutes {
    static final int ROLE_TEXT = 0;
    static final int ROLE_PRACTICE = 1;
    static final int REPLY_NORMAL = 0;
    static final int REPLY_NOT_UNDERSTOOD = 1;
    static final int ASSIST_GOOD = 1;
    static final int ASSIST_MINOR = 2;
    static final int ASSIST_SERIOUS = 3;
    static final int RESULT_GOOD = 1;
    static final int RESULT_ERROR = 2;
    static final int RESULT_SUGGESTION = 3;

    private AiChatRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/ai_chat/reply", request -> reply(server, request));
        server.route("/v1/ai_chat/sentence", request -> {
            AccountRoutes.signedIn(server, request);
            JsonObject script = script(server);
            String text = request.param("text", "").trim();
            Check check = check(script, text);
            JsonObject turn = new JsonObject();
            turn.add("sentence", sentence(script, text, gloss(script, text)));
            turn.addProperty("correctedText", check.corrected);
            JsonObject info = new JsonObject();
            info.addProperty("code", check.code);
            info.addProperty("message", check.message);
            turn.add("assistantInfo", info);
            turn.addProperty("safetyBlock", check.blocked);
            turn.addProperty("audio", "");
            turn.addProperty("audioPath", "");
            return turn;
        });
        server.route("/v1/ai_chat/feedback", request -> {
            AccountRoutes.signedIn(server, request);
            JsonObject script = script(server);
            List<JsonObject> transcript = items(request.param("transcript"));
            JsonArray list = new JsonArray();
            Map<String, Integer> notes = new LinkedHashMap<>();
            int points = 0;
            int index = 0;
            for (JsonObject item : transcript) {
                if (number(item, "role") != ROLE_PRACTICE) {
                    continue;
                }
                Check check = check(script, lastAttemptSaid(item));
                JsonObject feedback = new JsonObject();
                feedback.addProperty("index", index++);
                if (check.code == ASSIST_GOOD && !check.blocked) {
                    feedback.addProperty("result", RESULT_GOOD);
                    points += 100;
                } else if (check.code == ASSIST_MINOR) {
                    feedback.addProperty("result", RESULT_SUGGESTION);
                    feedback.addProperty("message", check.message + " " + check.corrected);
                    points += 60;
                } else {
                    feedback.addProperty("result", RESULT_ERROR);
                    feedback.addProperty("message", check.message);
                    points += 20;
                }
                if (!check.message.isEmpty()) {
                    notes.merge(check.message, 1, Integer::sum);
                }
                list.add(feedback);
            }
            String takeaway = string(script, "all_good").replace("{count}", String.valueOf(index));
            int most = 0;
            for (Map.Entry<String, Integer> note : notes.entrySet()) {
                if (note.getValue() > most) {
                    most = note.getValue();
                    takeaway = note.getKey();
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("score", index == 0 ? 0 : Math.round(points / (float) index));
            summary.add("feedbackList", list);
            summary.addProperty("keyTakeaway", takeaway);
            return summary;
        });
        server.route("/v1/question_report", request -> {
            User user = server.accounts.byToken(request.token);
            JsonObject report = new JsonObject();
            report.addProperty("uid", user == null ? "" : user.uid);
            report.addProperty("cid", request.param("cid", ""));
            report.addProperty("lid", request.param("lid", ""));
            report.addProperty("pv", (int) number(request.param("pv")));
            try {
                report.add("info", JsonParser.parseString(request.param("info", "")));
            } catch (RuntimeException e) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            report.addProperty("created_at", System.currentTimeMillis() / 1000);
            synchronized (server.state) {
                server.state.questionReports.add(report);
            }
            System.out.println("stubserver: question report " + report);
            return null;
        });
        server.route("/v1/reading/sent_report", request -> {
            User user = server.accounts.byToken(request.token);
            JsonObject report = new JsonObject();
            report.addProperty("uid", user == null ? "" : user.uid);
            for (String field : new String[]{"sid", "text", "lang", "trans", "comment"}) {
                report.addProperty(field, request.param(field, ""));
            }
            report.addProperty("created_at", System.currentTimeMillis() / 1000);
            synchronized (server.state) {
                server.state.readingReports.add(report);
            }
            System.out.println("stubserver: reading report " + report);
            return null;
        });
    }

    /**
     * The chat's next replies. A request with no context opens the lesson's chat afresh; a context
     * holding a practice turn the server has not answered yet is answered and the chat moves to the
     * next step (or ends after the last); otherwise the current question is asked again.
     */
    private static JsonObject reply(StubServer server, Request request) throws ApiError {
        User user = AccountRoutes.signedIn(server, request);
        JsonObject script = script(server);
        JsonArray steps = script.getAsJsonArray("steps");
        List<JsonObject> context = items(request.param("context"));
        int practiceTurns = 0;
        JsonObject lastPractice = null;
        for (JsonObject item : context) {
            if (number(item, "role") == ROLE_PRACTICE) {
                practiceTurns++;
                lastPractice = item;
            }
        }
        String key = user.uid + "/" + request.param("lid", "");
        AiChat chat;
        synchronized (server.state) {
            chat = server.state.aiChats.get(key);
            if (chat == null || context.isEmpty()) {
                chat = new AiChat();
                server.state.aiChats.put(key, chat);
            }
        }
        JsonArray replies = new JsonArray();
        synchronized (chat) {
            if (practiceTurns > chat.answered) {
                chat.answered = practiceTurns;
                String said = lastAttemptText(lastPractice);
                if (chat.step >= steps.size()) {
                    // Past the end: the closing is said again.
                } else if (!hasHan(said) || check(script, said).blocked) {
                    replies.add(reply(script, string(script, "not_understood"), string(script, "not_understood_trans"), null, REPLY_NOT_UNDERSTOOD));
                } else {
                    JsonObject step = steps.get(chat.step).getAsJsonObject();
                    String answer = answer(step, said);
                    if (answer.isEmpty()) {
                        answer = said.replaceAll("[\\p{P}\\s]+$", "");
                        replies.add(reply(script, string(script, "echo").replace("{answer}", answer),
                                string(script, "echo_trans").replace("{answer}", answer), null, REPLY_NORMAL));
                    } else {
                        replies.add(reply(script, string(step, "ack").replace("{answer}", answer),
                                string(step, "ack_trans").replace("{answer}", gloss(script, answer)), null, REPLY_NORMAL));
                    }
                    chat.said.put(string(step, "slot"), answer);
                    chat.step++;
                }
            } else if (!context.isEmpty() && chat.step < steps.size()) {
                JsonObject step = steps.get(chat.step).getAsJsonObject();
                replies.add(reply(script, string(script, "again") + string(step, "ask"),
                        string(script, "again_trans") + string(step, "ask_trans"), step.getAsJsonArray("suggestions"), REPLY_NORMAL));
                return replyData(replies, 0);
            }
            if (chat.step >= steps.size()) {
                String name = chat.said.containsKey("name") ? chat.said.get("name") : string(script, "default_name");
                replies.add(reply(script, string(script, "closing").replace("{name}", name),
                        string(script, "closing_trans").replace("{name}", gloss(script, name)), null, REPLY_NORMAL));
                return replyData(replies, 1);
            }
            JsonObject step = steps.get(chat.step).getAsJsonObject();
            replies.add(reply(script, string(step, "ask"), string(step, "ask_trans"), step.getAsJsonArray("suggestions"), REPLY_NORMAL));
            return replyData(replies, 0);
        }
    }

    private static JsonObject replyData(JsonArray replies, int ended) {
        JsonObject data = new JsonObject();
        data.add("replies", replies);
        data.addProperty("ended", ended);
        return data;
    }

    /** One reply bubble: its sentence, the suggested answers as "汉字(pinyin)", and its type. */
    private static JsonObject reply(JsonObject script, String text, String trans, JsonArray suggestions, int type) {
        JsonObject reply = new JsonObject();
        reply.add("sentence", sentence(script, text, trans));
        JsonArray options = new JsonArray();
        if (suggestions != null) {
            for (JsonElement suggestion : suggestions) {
                options.add(suggestion.getAsString() + "(" + pinyin(script, suggestion.getAsString()) + ")");
            }
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("options", options);
        reply.add("suggestions", wrapped);
        reply.addProperty("audio", "");
        reply.addProperty("type", type);
        return reply;
    }

    /** What the user said after the step's first cue found, up to a stop word or punctuation. */
    private static String answer(JsonObject step, String said) {
        for (JsonElement cue : step.getAsJsonArray("cues")) {
            int at = said.indexOf(cue.getAsString());
            if (at < 0) {
                continue;
            }
            String rest = said.substring(at + cue.getAsString().length());
            int end = rest.length();
            for (JsonElement stop : step.getAsJsonArray("stops")) {
                int stopAt = rest.indexOf(stop.getAsString());
                if (stopAt >= 0) {
                    end = Math.min(end, stopAt);
                }
            }
            rest = rest.substring(0, end);
            rest = rest.split("[\\p{P}]", 2)[0].trim();
            if (!rest.isEmpty()) {
                return rest;
            }
        }
        return "";
    }

    /** The outcome of checking one user sentence. */
    private static final class Check {
        String corrected;
        int code = ASSIST_GOOD;
        String message = "";
        boolean blocked;
    }

    /**
     * Checks a user sentence: the script's corrections applied (a minor issue, with their notes),
     * no Chinese at all (a serious one), a blocked word (safety block, with its note), and the end punctuation
     * added to a Chinese corrected text (？ for a question, 。 otherwise).
     */
    private static Check check(JsonObject script, String text) {
        Check check = new Check();
        String corrected = text.trim();
        List<String> notes = new ArrayList<>();
        for (JsonElement element : script.getAsJsonArray("corrections")) {
            JsonObject correction = element.getAsJsonObject();
            if (corrected.contains(string(correction, "wrong"))) {
                corrected = corrected.replace(string(correction, "wrong"), string(correction, "right"));
                if (!notes.contains(string(correction, "note"))) {
                    notes.add(string(correction, "note"));
                }
            }
        }
        if (hasHan(corrected) && !String.valueOf(corrected.charAt(corrected.length() - 1)).matches("\\p{P}")) {
            corrected += isQuestion(corrected) ? "？" : "。";
        }
        check.corrected = corrected;
        if (!hasHan(text)) {
            check.code = ASSIST_SERIOUS;
            check.message = string(script, "no_chinese");
        } else if (!notes.isEmpty()) {
            check.code = ASSIST_MINOR;
            check.message = String.join(" ", notes);
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (JsonElement word : script.getAsJsonArray("blocked")) {
            if (lower.contains(word.getAsString())) {
                check.blocked = true;
            }
        }
        if (check.blocked && check.message.isEmpty()) {
            check.message = string(script, "blocked_note");
        }
        return check;
    }

    private static boolean isQuestion(String text) {
        return text.matches(".*[吗呢吧]$") || text.matches(".*(什么|哪|谁|几|怎么|为什么).*");
    }

    private static boolean hasHan(String text) {
        return text != null && text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /**
     * A text as the app's Sentence<CHWord>: Chinese split by longest match against the lexicon
     * (a character it lacks stands alone, without pinyin), a run of Latin letters or digits as one
     * foreign word, each punctuation mark as a type 1 word.
     */
    private static JsonObject sentence(JsonObject script, String text, String trans) {
        JsonObject lexicon = script.getAsJsonObject("lexicon");
        int longest = 1;
        for (String word : lexicon.keySet()) {
            longest = Math.max(longest, word.length());
        }
        JsonArray words = new JsonArray();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            JsonObject word = new JsonObject();
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            String piece;
            if (Character.isLetterOrDigit(c) && !hasHan(String.valueOf(c))) {
                int end = i;
                while (end < text.length() && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == ' ')
                        && !hasHan(String.valueOf(text.charAt(end)))) {
                    end++;
                }
                piece = text.substring(i, end).trim();
                word.addProperty("isForeign", 1);
                i = end;
            } else if (!hasHan(String.valueOf(c))) {
                piece = String.valueOf(c);
                word.addProperty("type", 1);
                i++;
            } else {
                int length = Math.min(longest, text.length() - i);
                while (length > 1 && !lexicon.has(text.substring(i, i + length))) {
                    length--;
                }
                piece = text.substring(i, i + length);
                if (lexicon.has(piece)) {
                    JsonArray entry = lexicon.getAsJsonArray(piece);
                    word.addProperty("pinyin", entry.get(0).getAsString());
                    word.addProperty("chars", String.join(" ", piece.split("")));
                    word.addProperty("trans", entry.get(1).getAsString());
                }
                i += length;
            }
            word.addProperty("text", piece);
            word.addProperty("textTrad", piece);
            words.add(word);
        }
        JsonObject sentence = new JsonObject();
        sentence.add("words", words);
        sentence.addProperty("trans", trans);
        return sentence;
    }

    /** The pinyin of a text, word by word; a character the lexicon lacks is given as itself. */
    private static String pinyin(JsonObject script, String text) {
        List<String> syllables = new ArrayList<>();
        for (JsonElement element : sentence(script, text, "").getAsJsonArray("words")) {
            JsonObject word = element.getAsJsonObject();
            if (word.has("type")) {
                continue;
            }
            syllables.add(word.has("pinyin") ? string(word, "pinyin") : string(word, "text"));
        }
        return String.join(" ", syllables);
    }

    /** A word-by-word gloss of a user sentence from the lexicon, the closest it has to a translation. */
    private static String gloss(JsonObject script, String text) {
        List<String> glosses = new ArrayList<>();
        for (JsonElement element : sentence(script, text, "").getAsJsonArray("words")) {
            JsonObject word = element.getAsJsonObject();
            if (word.has("trans") && !string(word, "trans").startsWith("(")) {
                glosses.add(string(word, "trans"));
            } else if (!word.has("type") && !word.has("trans")) {
                glosses.add(string(word, "text"));
            }
        }
        return String.join(" ", glosses);
    }

    /** The text of a practice turn's last attempt: its corrected text, else the text said. */
    private static String lastAttemptText(JsonObject practice) {
        JsonObject attempt = lastAttempt(practice);
        String corrected = string(attempt, "correctedText").trim();
        return corrected.isEmpty() ? string(attempt, "text").trim() : corrected;
    }

    /**
     * The text said in a practice turn's last attempt, as the user said it (the app sends it as
     * the sentence's words spaced apart: the spaces between Chinese words are dropped).
     */
    private static String lastAttemptSaid(JsonObject practice) {
        return string(lastAttempt(practice), "text").trim().replaceAll("(?<=\\p{IsHan})\\s+(?=\\p{IsHan})", "");
    }

    private static JsonObject lastAttempt(JsonObject practice) {
        if (practice == null || !practice.has("attempts") || practice.getAsJsonArray("attempts").size() == 0) {
            return new JsonObject();
        }
        JsonArray attempts = practice.getAsJsonArray("attempts");
        return attempts.get(attempts.size() - 1).getAsJsonObject();
    }

    /** The context or transcript the app sends: a JSON array of turns. */
    private static List<JsonObject> items(String json) throws ApiError {
        List<JsonObject> items = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return items;
        }
        try {
            for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
        }
        return items;
    }

    private static JsonObject script(StubServer server) throws ApiError {
        JsonElement script = server.data.json("content/v1/ai_chat/chat");
        if (script == null) {
            throw new ApiError(ContentRoutes.CODE_NOT_FOUND);
        }
        return script.getAsJsonObject();
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static long number(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsLong() : -1;
    }

    private static long number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
