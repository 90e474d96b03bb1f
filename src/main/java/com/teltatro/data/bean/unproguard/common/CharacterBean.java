package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

/**
 * A character as the review screens pass it on: its text in both scripts, meaning, pinyin,
 * pronunciation file, id and the character interpretation in both scripts.
 */
public class CharacterBean implements Serializable {
    public String Id;
    public String Txt;
    public String Txt_Trad;
    public String Trans;
    public String Pinyin;
    public String Pron;
    public String CI;
    public String CI_Trad;
}
