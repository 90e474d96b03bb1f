/*
 * A word entry bound from JSON with lower-case keys. It offers the pronunciation audio file
 * through WordResourceHolder, in the same way as CharacterEntry.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.teltatro.data.bean.unproguard.interfaces.WordResourceHolder;
import com.teltatro.utils.WordTextUtils;

import java.io.Serializable;
import java.util.List;

public class WordEntry2 implements Serializable, WordResourceHolder {
    @JsonProperty("text")
    public String Txt;
    /**
     * Txt_Trad and Trans_Trad have no JsonProperty, so their JSON keys are the field names as
     * written.
     */
    public String Txt_Trad;
    @JsonProperty("pron")
    public String Pron;
    @JsonProperty("pinyin")
    public String Pinyin;
    @JsonProperty("trans")
    public String Trans;
    public String Trans_Trad;
    @JsonProperty("mnemonic")
    public Mnemonic Mnemonic;
    @JsonProperty("components")
    public List<StrokeComponent> Components;

    @Override
    public WordAudioResource getWordResource() {
        // Builds a new resource on each call, with the file name derived only from Pron.
        WordAudioResource result = new WordAudioResource();
        result.FileName = WordTextUtils.getPronAudioName(Pron);
        return result;
    }
}
