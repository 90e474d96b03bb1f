/*
 * Shows one title, either the right one or one of the wrongs, and asks the user whether it is
 * right. getDisplayTile must be called before checkState, since it sets isRightTitleChoosed, which
 * checkState compares with the user's Boolean reply.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RightWrongTitleQuestion implements Checkable2 {
    public WordEntry DisplayedAnswer;
    public Sentence2 Sentence;
    public String right;
    public List<String> wrongs;

    /**
     * Set by getDisplayTile and false until then, so a reply before any title is shown is graded
     * as if the title were wrong.
     */
    public boolean isRightTitleChoosed;

    public RightWrongTitleQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Sentence = new Sentence2();
        this.right = "";
        this.wrongs = new ArrayList<>();
        this.isRightTitleChoosed = false;
    }

    @Override
    public int checkState(Object o) {
        if (o == null) {
            return 2;
        } else {
            // A non-null argument must be a Boolean: true means the user says the shown title is
            // right.
            boolean userChooseRightOption = (Boolean) o;

            // Returns 0 when the reply matches the shown title; e.g. reply false on a wrong title
            // gives 0, reply true on a wrong title gives 2.
            return (userChooseRightOption && this.isRightTitleChoosed) || (!userChooseRightOption && !this.isRightTitleChoosed ) ? 0 : 2;

        }
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        // This type supplies no knowledge-point ids.
        return Collections.emptyList();
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }


    /**
     * Picks a random title and records whether it is the right one, so checkState grades the title
     * shown last. A wrong title equal to right also counts as right.
     */
    public String getDisplayTile() {

        List<String> titles = new ArrayList<String>();
        titles.add(this.right);
        titles.addAll(this.wrongs);
        Collections.shuffle(titles, NumberUtils.getRandomSeed());

        String chosed = titles.get(0);
        this.isRightTitleChoosed = chosed.equals(this.right);
        return chosed;
    }
}
