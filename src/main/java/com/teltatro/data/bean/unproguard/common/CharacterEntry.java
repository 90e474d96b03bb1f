/*
 * Holds one Chinese character's texts, pronunciation, stroke components, mnemonic and two picture
 * interpretations, and picks what to show from app settings. getCharacterInterpretation reads the
 * Chinese display setting on each call to choose between the two pictures. getWordResource gives
 * the audio file for the character's pronunciation.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.MainApplication;

import prefs.SettingsHolder;

import com.teltatro.data.bean.unproguard.interfaces.WordResourceHolder;
import com.teltatro.utils.WordTextUtils;

import java.io.Serializable;
import java.util.List;

public class CharacterEntry implements Serializable, WordResourceHolder {
    public String Id;
    public String Txt;
    public String Txt_Trad;
    public String Trans;
    public String Trans_Trad;
    public String Pron;
    public String Pinyin;
    public List<StrokeComponent> Components;
    public PictureInfo CI;
    public PictureInfo CI_Trad;
    public Mnemonic Mnemonic;

    public PictureInfo getCharacterInterpretation() {
        app.prefs.AppSettings settings = SettingsHolder.getInstance(MainApplication.getContext());
        int model = settings.getChineseDisplay();

        PictureInfo pictureInfo = null;
        // The setting is read fresh on every call, so a change takes effect at once. Value 0
        // selects CI and any other value selects CI_Trad. Either may be null.
        if (model == 0) {
            pictureInfo = CI;
        } else {
            pictureInfo = CI_Trad;
        }

        return pictureInfo;
    }

    @Override
    public WordAudioResource getWordResource() {
        WordAudioResource result = new WordAudioResource();
        // Only Pron feeds the audio file name, so entries with the same Pron map to the same file.
        // Each call returns a new WordAudioResource.
        result.FileName = WordTextUtils.getPronAudioName(Pron);
        return result;
    }
}
