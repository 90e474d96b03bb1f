/*
 * One quiz page: its type, its items, per-key checked flags and answer or score maps, a finished
 * flag and the topic it belongs to.
 */
package com.teltatro.data.bean.proguard;

import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizPage {

    public ArrayList<Object>     items;

    public HashMap<String,Boolean> checked = new HashMap<>();
    /**
     * boolAnswers and floatScores stay null until assigned from outside; only checked starts as an
     * empty map.
     */
    public HashMap<String,Boolean> boolAnswers;
    public HashMap<String,Float>   floatScores;
    public boolean finished = false;
    public int pageType;
    public Topic unitKey;

    public QuizPage(int mCurrentType){
        this.pageType = mCurrentType;
        this.items = new ArrayList<>();
    }

    /**
     * Returns a new placeholder Object, never null, for a null list, an out-of-range position or a
     * null entry, so callers must tell that placeholder apart from real items.
     */
    public Object getItem(int position) {
        if(this.items != null && position >= 0 && position < this.items.size()) {
            if (this.items.get(position) == null) {
                return new Object();
            } else {
                return this.items.get(position);
            }
        } else {
            return new Object();
        }
    }

    public int getListCount() {
        return null == this.items ? 0 : this.items.size();
    }
}
