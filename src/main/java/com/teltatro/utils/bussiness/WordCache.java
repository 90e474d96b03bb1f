/*
 * Keeps one process-wide list of Word objects behind a lazily created singleton. setWords copies
 * the given items into its own list, replacing earlier contents, while clear empties the list and
 * drops the instance so that the next getInstance creates a fresh one.
 */
package com.teltatro.utils.bussiness;

import com.teltatro.data.bean.unproguard.common.Word;

import java.util.ArrayList;

public class WordCache {
    private static WordCache instance = null;
    private ArrayList<Word> words;

    public static void clear() {
        // Nothing is reset when setWords was never called, because the instance then stays in
        // place.
        if (instance != null && instance.words != null) {
            instance.words.clear();
            instance.words = null;
            instance = null;
        }
    }

    private WordCache() {

    }

    public static WordCache getInstance() {
        if (instance == null) {
            instance = new WordCache();
        }
        return instance;
    }

    public ArrayList<Word> getWords() {
        return instance.words;
    }

    public void setWords(ArrayList<Word> words) {
        if (instance.words == null) {
            instance.words = new ArrayList<>();
        } else {
            instance.words.clear();
        }
        instance.words.addAll(words);
    }
}
