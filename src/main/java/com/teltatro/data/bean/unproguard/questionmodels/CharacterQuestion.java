/*
 * Holds one CharacterEntry as a question that grades nothing: checkState returns -1 for any input,
 * getDisplayedAnswer returns null, and getAllKps reports the entry's Id as its only id.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.CharacterEntry;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;

import java.util.ArrayList;
import java.util.List;

public class CharacterQuestion implements Checkable2 {
    public CharacterEntry Char;

    public CharacterQuestion() {
        this.Char = new CharacterEntry();
    }

    @Override
    public int checkState(Object o) {
        // Every argument, including null, yields -1, and the Context overload below forwards here,
        // so both paths agree.
        return -1;
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        ArrayList<String> list = new ArrayList<>();
        // Char is created in the constructor, but since it is a public field, a null assigned
        // later would make this line throw.
        list.add(Char.Id);
        return list;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return null;
    }
}
