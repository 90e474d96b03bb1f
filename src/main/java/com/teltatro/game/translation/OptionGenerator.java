/*
 * Builds the answer lists for a translation question, each option flagged with isAnswer.
 * createOptions picks the hint form one time in four and the simple form otherwise.
 */
package com.teltatro.game.translation;

import android.content.Context;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.translation.TranslationQuestion;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OptionGenerator {
    public static List<OptionItem> createHintOptions(Context context, TranslationQuestion question) {
        List<OptionItem> options = new ArrayList<OptionItem>();

        double random = new Random().nextDouble();
        // Half the time the real translation is correct and the hint button is wrong; otherwise a
        // distractor is wrong and the hint button is the correct pick. These lists are not
        // shuffled, so the hint button is always second.
        if (random <= 0.5) {
            options.add(new OptionItem(question.Word.Trans, true));
            options.add(new OptionItem(context.getString(R.string.btn_game_translation_hint), false));
        } else {
            // Distractor is a translation.
            if (question.Distractors.length > 0) {
                int index = NumberUtils.randomInt(0, question.Distractors.length - 1);
                options.add(new OptionItem(question.Distractors[index], false));
                options.add(new OptionItem(context.getString(R.string.btn_game_translation_hint), true));
            }
        }

        return options;
    }

    public static List<OptionItem> createOptions(Context context, TranslationQuestion question) {
        double random = new Random().nextDouble();
        if (random <= 0.25) {
            return OptionGenerator.createHintOptions(context, question);
        } else {
            return OptionGenerator.createSimpleOptions(question);
        }
    }

    public static List<OptionItem> createSimpleOptions(TranslationQuestion question) {
        List<OptionItem> options = new ArrayList<OptionItem>();

        options.add(new OptionItem(question.Word.Trans, true));

        // Without distractors the list holds only the correct translation.
        if (question.Distractors.length > 0) {
            int index = NumberUtils.randomInt(0, question.Distractors.length - 1);
            options.add(new OptionItem(question.Distractors[index], false));
        }

        // shuffle the option.
        Collections.shuffle(options, NumberUtils.getRandomSeed());
        return options;
    }
}
