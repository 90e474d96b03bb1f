/*
 * Switches hanzi, pinyin and tone views by learning-model number and checks a fragment's model id
 * against one excluded value.
 */
package com.teltatro.lesson.utils;

import android.view.View;
import android.widget.TextView;

import com.teltatro.data.bean.unproguard.common.FragmentArgs;

public class LessonTextVisibility {

    public static void applyTextVisibility(int learningModel, TextView hanzi, TextView pinyin, TextView tone) {
        if (hanzi == null || pinyin == null) {
            return;
        }

        // Model 0 shows pinyin alone, 1 and 2 show hanzi with pinyin, and 3 shows hanzi with tone;
        // any other value leaves visibility unchanged, as does a null hanzi or pinyin.
        switch (learningModel) {
            case 0:
                hanzi.setVisibility(View.GONE);
                tone.setVisibility(View.GONE);
                pinyin.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                hanzi.setVisibility(View.VISIBLE);
                pinyin.setVisibility(View.VISIBLE);
                tone.setVisibility(View.GONE);
                break;
            case 3:
                hanzi.setVisibility(View.VISIBLE);
                tone.setVisibility(View.VISIBLE);
                pinyin.setVisibility(View.GONE);
                break;
        }
    }

    public static boolean isNotExcludedModel(FragmentArgs target) {
        // True for every model id except "106".
        return !target.getModelId().equals("106");
    }
}
