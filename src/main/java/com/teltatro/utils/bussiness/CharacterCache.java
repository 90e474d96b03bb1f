/*
 * Keeps one process-wide list of CharacterEntry objects behind a lazily created singleton.
 * setChars copies the given elements into its own list. getChars returns that live list, which is
 * null until setChars runs. clearInstance drops both, so the next getInstance starts empty.
 */
package com.teltatro.utils.bussiness;

import java.util.ArrayList;

import com.teltatro.data.bean.unproguard.common.CharacterEntry;

public class CharacterCache {
    private ArrayList<CharacterEntry> chars;
    private static CharacterCache instance;

    private CharacterCache() {
    }

    public static void clearInstance() {
        // The reset happens only while a list exists; an instance whose chars is still null is
        // left in place.
        if (instance != null && instance.chars != null) {
            instance.chars.clear();
            instance.chars = null;
            instance = null;
        }
    }

    public static CharacterCache getInstance() {
        if (instance == null) {
            instance = new CharacterCache();
        }
        return instance;
    }

    public ArrayList<CharacterEntry> getChars() {
        return instance.chars;
    }

    public void setChars(ArrayList<? extends CharacterEntry> cs) {
        if (instance.chars == null) {
            instance.chars = new ArrayList<>();
        } else {
            instance.chars.clear();
        }
        instance.chars.addAll(cs);
    }
}
