package com.teltatro.data.bean.unproguard.common;

/**
 * A character as the review screens pass it on, under the name the converters use: the same
 * record as CharacterEntry (text in both scripts, meaning, pinyin, pronunciation file, id and the
 * character interpretation pictures in both scripts).
 */
public class CharacterBean extends CharacterEntry {
}
