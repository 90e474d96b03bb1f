/*
 * Model for a question of MId 4, carrying only pinyin fields.
 */
package com.teltatro.pinyin.data;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;

import java.util.List;

public class ModelQ4 implements Checkable2 {

    public PinYinModel Pinyin = new PinYinModel();


    /**
     * Returns -1 for any input, and the context overload delegates here.
     */
    @Override
    public int checkState(Object tmp) {
        return -1;
    }

    @Override
    public int checkState(Object tmp, Context context) {
        return checkState(tmp);
    }

    @Override
    public List<String> getAllKps() {
        return null;
    }

    /**
     * This model holds no displayed answer, so it returns null.
     */
    @Override
    public WordEntry getDisplayedAnswer() {
        return null;
    }
}
