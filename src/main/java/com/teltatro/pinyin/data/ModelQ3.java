/*
 * Model for a question of MId 3: a standard answer string, the answer shown, its pinyin fields and
 * separate initial and final segment lists.
 */
package com.teltatro.pinyin.data;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.TextItem2;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;

import java.util.ArrayList;
import java.util.List;

public class ModelQ3 implements Checkable2 {
    public String StandardAnswer;
    public WordEntry DisplayedAnswer = new WordEntry();
    public List<TextItem2> FinalSegments = new ArrayList<>();
    public List<TextItem2> InitialSegments = new ArrayList<>();
    public PinYinModel Pinyin = new PinYinModel();


    /**
     * Returns -1 for any input, and the context overload delegates here; getAllKps gives null.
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
    public int checkState(Object tmp, Context context) {
        return checkState(tmp);
    }

    @Override
    public List<String> getAllKps() {
        return null;
    }
}
