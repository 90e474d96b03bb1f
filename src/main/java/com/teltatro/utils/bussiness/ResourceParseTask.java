/*
 * A Runnable, queued by ResourceResultListener through ThreadHelper.runInBackground, that turns a
 * successful timestamp reply into downloads. It reads the cs, ws, gs and gqs objects as
 * id-to-timestamp maps, asks the manager which character, word, group and grammar-question ids are
 * stale, records the sync time, and then starts the needed downloads with no callback. Any
 * exception, including a missing object, is printed and ends the run; the sync time stays
 * unchanged if the failure comes before it is stored.
 */
package com.teltatro.utils.bussiness;

import app.prefs.AppPreferences;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.http.task.BaseRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class ResourceParseTask implements Runnable {

    private ResourceResultListener resultListener;
    private BaseRequestTask.ApiResult result;

    ResourceParseTask(ResourceResultListener listener,  BaseRequestTask.ApiResult result) {
        this.resultListener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // result.data must be a JSON object; if it cannot be parsed, control falls to the
            // catch below.
            JSONObject content = new JSONObject(result.data);
            JSONObject cs = content.getJSONObject("cs");
            JSONObject ws = content.getJSONObject("ws");
            JSONObject gs = content.getJSONObject("gs");
            JSONObject questions = content.getJSONObject("gqs");
            HashMap<String, Long> charsMap = KpResourceManager.parseLongMap(resultListener.manager, cs);
            HashMap<String, Long> wordsMap = KpResourceManager.parseLongMap(resultListener.manager, ws);
            HashMap<String, Long> groupsMap = KpResourceManager.parseLongMap(resultListener.manager, gs);
            HashMap<String, Long> questionsMap = KpResourceManager.parseLongMap(resultListener.manager, questions);
            List<String> to_update_words = new ArrayList<>();
            List<String> to_update_chars = new ArrayList<>();
            List<String> to_update_groups = new ArrayList<>();
            List<String> to_update_grammar_questions = new ArrayList<>();
            to_update_chars.addAll(resultListener.manager.loadResourceIdsByType(resultListener.cat, 1, resultListener.lang, charsMap));
            to_update_words.addAll(resultListener.manager.loadResourceIdsByType(resultListener.cat, 0, resultListener.lang, wordsMap));
            to_update_groups.addAll(resultListener.manager.loadResourceIdsByType(resultListener.cat, 2, resultListener.lang, groupsMap));
            to_update_grammar_questions.addAll(KpResourceManager.fetchGrammarQuestions(resultListener.manager, resultListener.cat, resultListener.lang, questionsMap));
            // Stored in epoch seconds before any download starts, so shouldRefresh waits a day
            // even if the downloads later fail.
            AppPreferences.getInstanceWithContext(KpResourceManager.getContext(resultListener.manager)).setKpResourceSyncTime(resultListener.cat, resultListener.lang, System.currentTimeMillis() / 1000);
            // Characters, words and groups share one combined download, which starts when any of
            // the three lists is non-empty; grammar questions need their own request.
            if (CollectionUtils.isNotEmptyCollection(to_update_chars) || CollectionUtils.isNotEmptyCollection(to_update_groups) || CollectionUtils.isNotEmptyCollection(to_update_words)) {
                resultListener.manager.downloadAllResources(resultListener.cat,
                        to_update_words, 0, to_update_chars,
                        0, to_update_groups,
                        0, resultListener.lang, null);
            }
            if (CollectionUtils.isNotEmptyCollection(to_update_grammar_questions)) {
                resultListener.manager.downloadGrammarQuestions(resultListener.cat, resultListener.lang, to_update_grammar_questions, null);
            }


        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
