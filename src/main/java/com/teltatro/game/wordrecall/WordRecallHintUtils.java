package com.teltatro.game.wordrecall;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the letter pool and the blanked prompt for a word-recall question from its pinyin.
 */
public class WordRecallHintUtils {
    private static final int MAX_HINT_LENGTH = 12;
    private static final int MIN_HINT_LENGTH = 4;

    // The parameters to calculate hint ratio
    private static final float HINT_RATIO_LEVEL_1 = 0.5f;
    private static final float HINT_RATIO_LEVEL_2 = 0.4f;
    private static final float HINT_RATIO_LEVEL_3 = 0.3f;
    private static final float HINT_RATIO_LEVEL_4 = 0.2f;
    private static final float HINT_RATIO_LEVEL_5 = 0.0f;

    public static final  String  PROMPT_LIST_KEY = "prompt_list";
    public static final  String  REMOVED_LIST_KEY = "removed_list";

    /**
     * Returns removeLetters plus decoy letters, shuffled, so that no two vowel decoys share a base
     * vowel. With 12 or more removed letters, the given list itself comes back unshuffled and
     * without decoys.
     */
    public static List<Character> buildHintLetters(List<Character> removeLetters) {
        // Check the size of removed letters
        if (removeLetters.size() >= MAX_HINT_LENGTH) {
            return removeLetters;
        }

        // Calculate the hint count, (removed letters X 2) is the recommended hint length
        int recommandHintSize = removeLetters.size() * 2;
        int hitSize = MIN_HINT_LENGTH;
        // The pool size is 2n clamped to 4..12. For example, 1 removed letter gives 4 slots (3
        // decoys), 3 give 6 slots (3 decoys), and 11 give 12 slots (1 decoy).
        if (recommandHintSize < MIN_HINT_LENGTH) {
            hitSize = MIN_HINT_LENGTH;
        } else if (recommandHintSize > MAX_HINT_LENGTH) {
            hitSize = MAX_HINT_LENGTH;
        } else {
            hitSize = recommandHintSize;
        }
        // This is always at least 1 here, because n is at most 11 and the clamped size is never
        // below n.
        int letterCount = hitSize - removeLetters.size();
        String allVowels = "a\u0101\u00E1\u01CE\u00E0o\u014D\u00F3\u01D2\u00F2e\u0113\u00E9\u011B\u00E8i\u012B\u00ED\u01D0\u00ECu\u016B\u00FA\u01D4\u00F9\u00FC\u01D6\u01D8\u01DA\u01DC";
        List<Character> vowelList = CollectionUtils.arrayToList(CollectionUtils.toCharacterArray(allVowels.toCharArray()));
        String allConsonants = "bcdfghjklmnpqrstwxyz";
        List<Character> consonantList = CollectionUtils.arrayToList(CollectionUtils.toCharacterArray(allConsonants.toCharArray()));

        // Remove the letters from all vowel and consonant list
        for (Character ch : removeLetters) {
            if (PinyinUtils2.isToneVowel(ch)) {
                if (vowelList.contains(ch)) {
                    removeRelatedVowels(vowelList, ch);
                }
            } else if (consonantList.contains(ch)) {
                // The argument is a Character, so this removes by value, not by index.
                consonantList.remove(ch);
            }
        }
        List<Character> wholePickList = new ArrayList<Character>();
        wholePickList.addAll(vowelList);
        wholePickList.addAll(consonantList);

        // Keep the removed letters in hint letter list
        List<Character> hintLetters = new ArrayList<Character>();
        hintLetters.addAll(removeLetters);

        // Begin build hint letters
        if (letterCount == 1) {
            // Try to pick one letter from the whole pick list
            int randomIndex = NumberUtils.randomInt(0, wholePickList.size() - 1);
            hintLetters.add(wholePickList.get(randomIndex));
            Collections.shuffle(hintLetters, NumberUtils.getRandomSeed());
            return hintLetters;
        } else {
            // Try to pick one vowel from all vowel list
            if (vowelList != null && vowelList.size() > 0) {
                Character letter = vowelList.get(NumberUtils.randomInt(0, vowelList.size() - 1));
                hintLetters.add(letter);

                // Remove the variants of this vowel
                removeRelatedVowels(wholePickList, letter);

                // Reduce the hint letter count
                letterCount--;
            }

            // Pick letters from the whole pick list
            for (int i = 0; i < letterCount; i++) {
                int singleRandom = NumberUtils.randomInt(0, wholePickList.size() - 1);
                Character letter = wholePickList.get(singleRandom);
                hintLetters.add(letter);

                // Each pick leaves the pick list, so no decoy repeats.
                if (PinyinUtils2.isToneVowel(letter)) {
                    removeRelatedVowels(wholePickList, letter);
                } else {
                    wholePickList.remove(letter);
                }
            }
        }

        // Shuffle the hint
        Collections.shuffle(hintLetters, NumberUtils.getRandomSeed());

        return hintLetters;
    }

    /**
     * Returns the prompt (revealed chars, '_' elsewhere) and the removed chars, both taken from
     * the pinyin with spaces dropped. An empty pinyin gives two empty lists.
     */
    public static Map<String, List<Character>> buildPromptMap(String pinyin, int gameLevel) {
        Map<String, List<Character>> result = new HashMap<String, List<Character>>();

        // Remove the spaces and to char arrays
        String pinyinStr = pinyin.replace(" ", "");
        char[] pinyinArr = pinyinStr.toCharArray();

        // The prompt list
        List<Character> promptList = new ArrayList<Character>();
        // The removed list
        List<Character> removedList = new ArrayList<Character>();

        // Get the number of hints based on the game level
        int numOfHints = computeHintCount(pinyinArr.length, gameLevel);
        Character defaultChar = '_';

        // If no hint is used, need to add all characters to the removed list
        // Init the first char, so we can just skip it later
        if (numOfHints == 0) {
            for (int i = 0; i < pinyinArr.length; i++) {
                promptList.add(defaultChar);
                removedList.add(pinyinArr[i]);
            }
        } else {
            // Whenever any hint is given, the first letter is always the one revealed first.
            promptList.add(pinyinArr[0]);
            // Init the rest of characters
            for (int i = 1; i < pinyinArr.length; i++) {
                promptList.add(defaultChar);
                removedList.add(pinyinArr[i]);
            }

            // Have taken the first hint
            numOfHints--;
            if (numOfHints != 0) {
                // Generate the hint position
                List<Integer> indexes = NumberUtils.randomSample(pinyinArr.length - 1, numOfHints);
                // loop the index, add the correct char into the prompt list, remove it from the remove list
                for (int i = 0; i < indexes.size(); i++) {
                    // Since the first char position is i = 0, remember to increase the index
                    int index = indexes.get(i) + 1;
                    promptList.set(index, pinyinArr[index]);
                    // This removes the first equal character by value. With repeated letters it
                    // may not be the one at this index, but the count stays right.
                    removedList.remove(Character.valueOf(pinyinArr[index]));
                }
            }
        }

        result.put(PROMPT_LIST_KEY, promptList);
        result.put(REMOVED_LIST_KEY, removedList);
        return result;
    }

    /**
     * Get the hint count based on the game level
     */
    private static int computeHintCount(int pinyinLength, int gameLevel) {
        // Check the game level scope
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        }

        // The pinyin has no need to hint
        if (pinyinLength <= 1) {
            return 0;
        }
        // Get hint ratio based on game level
        float hintRatio;
        if (gameLevel >= 0 && gameLevel <= 10) {
            hintRatio = HINT_RATIO_LEVEL_1;
        } else if (gameLevel > 10 && gameLevel <= 40) {
            hintRatio = HINT_RATIO_LEVEL_2;
        } else if (gameLevel > 40 && gameLevel <= 80) {
            hintRatio = HINT_RATIO_LEVEL_3;
        } else if (gameLevel > 80 && gameLevel <= 120) {
            hintRatio = HINT_RATIO_LEVEL_4;
        } else {
            hintRatio = HINT_RATIO_LEVEL_5;
        }

        int numOfHints = (int)NumberUtils.roundTo(pinyinLength * hintRatio, 0);

        return numOfHints;
    }

    /**
     * Returns whether the vowel is one of the u or u-umlaut forms
     */
    private static boolean isUToneVowel(char singleVowel) {
        if ("u\u016B\u00FA\u01D4\u00F9".indexOf(singleVowel) != -1) {
            return true;
        }
        if ("\u00FC\u01D6\u01D8\u01DA\u01DC".indexOf(singleVowel) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Remove the variants of the vowel from list
     */
    private static void removeRelatedVowels(List<Character> vowelList, Character vowel) {
        List<Character> variants;
        if (isUToneVowel(vowel)) {
            variants = new ArrayList<Character>();
            variants.addAll(CollectionUtils.arrayToList(CollectionUtils.toCharacterArray("u\u016B\u00FA\u01D4\u00F9".toCharArray())));
            variants.addAll(CollectionUtils.arrayToList(CollectionUtils.toCharacterArray("\u00FC\u01D6\u01D8\u01DA\u01DC".toCharArray())));
        } else {
            variants = PinyinUtils2.getVowelVariants(vowel);
        }
        for (Character tmpC : variants) {
            if (vowelList.contains(tmpC)) {
                vowelList.remove(tmpC);
            }
        }
    }
}
