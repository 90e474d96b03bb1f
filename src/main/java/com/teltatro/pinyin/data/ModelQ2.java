/*
 * Model for a question of MId 2: the answer shown, its pinyin fields and the text options, read
 * through the Checkable2 and OptionsHolder interfaces.
 */
package com.teltatro.pinyin.data;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;

import java.util.ArrayList;
import java.util.List;

public class ModelQ2 implements Checkable2, OptionsHolder<TextOption> {
    public WordEntry DisplayedAnswer = new WordEntry();
    public PinYinModel Pinyin = new PinYinModel();
    public List<TextOption> Options = new ArrayList<>();


    /**
     * Returns -1 for any input, and the context overload delegates here.
     */
    @Override
    public int checkState(Object tmp) {
        return -1;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public List<TextOption> getOptions() {
        return Options;
    }

    @Override
    public int checkState(Object tmp, Context context) {
        return checkState(tmp);
    }

    /**
     * Returns null rather than a list.
     */
    @Override
    public List<String> getAllKps() {
        return null;
    }
}
