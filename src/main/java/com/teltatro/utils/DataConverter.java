package com.teltatro.utils;

import android.graphics.Point;
import android.graphics.PointF;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.CharacterBean;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.StyledSentence;
import com.teltatro.data.bean.unproguard.common.Word;

import java.util.ArrayList;
import java.util.List;

import app.review2.CharacterEntry;
import app.review2.WordEntry;

public class DataConverter {


    /**
     * Null input gives an empty CharacterEntry, never null.
     */
    public static CharacterEntry toCharacterModel(CharacterBean paramWord) {
        CharacterEntry word = new CharacterEntry();
        if (paramWord == null) {
            return word;
        }
        word.Txt = paramWord.Txt;
        word.Txt_Trad = paramWord.Txt_Trad;
        word.Trans = paramWord.Trans;
        word.Pinyin = paramWord.Pinyin;
        word.Pron = paramWord.Pron;
        word.Uid = paramWord.Id;
        word.CI = paramWord.CI;
        word.CI_Trad = paramWord.CI_Trad;
        return word;
    }
    /**
     * paramAnswer must not be null. upperFirst capitalizes sentence starts in the pinyin, and the
     * text comes from getChineseContent with the application context.
     */
    public static SentenceBase toLessonAnswer(com.teltatro.data.bean.unproguard.common.WordEntry paramAnswer, boolean upperFirst, boolean processTrans) {
        SentenceBase answer = new SentenceBase();
        if(upperFirst){
            answer.setPinyin(ChineseTextUtils.capitalizeSentences(paramAnswer.Pinyin));
        }
        else {
            answer.setPinyin(paramAnswer.Pinyin);
        }
        answer.setText(paramAnswer.getChineseContent(MainApplication.getContext()));
        answer.setTrans(paramAnswer.Trans);
        answer.setLiteralTrans(paramAnswer.LiteralTrans);
        answer.setAuthenticTrans(paramAnswer.AuthenticTrans);
        answer.HC3AuthenticTrans = paramAnswer.HC3AuthenticTrans;
        answer.richSentence = paramAnswer.sentence;
        answer.Mnemonic = paramAnswer.Mnemonic;
        answer.hanyueci = paramAnswer.hanyueci;
        answer.tone = paramAnswer.tone;
        return answer;
    }
    /**
     * Same mapping as toLessonAnswer, without the rich sentence, mnemonic and tone fields.
     */
    public static StyledSentence toAnswerBean(com.teltatro.data.bean.unproguard.common.WordEntry paramAnswer, boolean upperFirst, boolean processTrans) {
        StyledSentence answer = new StyledSentence();
        if(upperFirst){
            answer.setPinyin(ChineseTextUtils.capitalizeSentences(paramAnswer.Pinyin));
        }
        else {
            answer.setPinyin(paramAnswer.Pinyin);
        }
        answer.setText(paramAnswer.getChineseContent(MainApplication.getContext()));
        answer.setTrans(paramAnswer.Trans);
        answer.setLiteralTrans(paramAnswer.LiteralTrans);
        answer.setAuthenticTrans(paramAnswer.AuthenticTrans);
        answer.HC3AuthenticTrans = paramAnswer.HC3AuthenticTrans;
        answer.hanyueci = paramAnswer.hanyueci;
        return answer;
    }
    /**
     * Null input gives an empty CharacterBean.
     */
    public static CharacterBean toCharacterBean(CharacterEntry paramWord) {
        CharacterBean word = new CharacterBean();
        if (paramWord == null) {
            return word;
        }
        word.Txt = paramWord.Txt;
        word.Txt_Trad = paramWord.Txt_Trad;
        word.Trans = paramWord.Trans;
        word.Pinyin = paramWord.Pinyin;
        word.Pron = paramWord.Pron;
        word.Id = paramWord.Uid;
        word.CI = paramWord.CI;
        word.CI_Trad = paramWord.CI_Trad;
        return word;
    }
    /**
     * A character read from the resource store as the lesson model's character; null gives null.
     */
    public static com.teltatro.data.bean.unproguard.common.CharacterEntry convertResourceCharacterToCharacter(CharacterEntry resource) {
        if (resource == null) {
            return null;
        }
        com.teltatro.data.bean.unproguard.common.CharacterEntry character = new com.teltatro.data.bean.unproguard.common.CharacterEntry();
        character.Id = resource.Uid;
        character.Txt = resource.Txt;
        character.Txt_Trad = resource.Txt_Trad;
        character.Trans = resource.Trans;
        character.Pron = resource.Pron;
        character.Pinyin = resource.Pinyin;
        character.CI = resource.getCharacterInterpretation();
        character.CI_Trad = resource.getCharacterInterpretationTrad();
        return character;
    }

    /**
     * The reverse of convertResourceCharacterToCharacter; null gives null.
     */
    public static CharacterEntry convertCharacterToResourceCharacter(com.teltatro.data.bean.unproguard.common.CharacterEntry character) {
        if (character == null) {
            return null;
        }
        CharacterEntry resource = new CharacterEntry();
        resource.Uid = character.Id;
        resource.Txt = character.Txt;
        resource.Txt_Trad = character.Txt_Trad;
        resource.Trans = character.Trans;
        resource.Pron = character.Pron;
        resource.Pinyin = character.Pinyin;
        resource.initCI(character.CI, character.CI_Trad);
        return resource;
    }

    /**
     * Unlike the character converters, null input returns null.
     */
    public static Word toWordBean(WordEntry paramWord) {
        Word word = new Word();
        if (paramWord == null) {
            return null;
        }
        word.Id = paramWord.Uid;
        word.Pron = paramWord.Pron;
        word.ShortTrans = paramWord.Trans_Short;
        word.Trans = paramWord.Trans;
        word.Pinyin = paramWord.Pinyin;
        word.Txt = paramWord.Txt;
        word.Txt_Trad = paramWord.Txt_Trad;
        word.LiteralTrans = paramWord.LiteralTrans;
        word.Pos = paramWord.Pos;
        // Copied into a new list so the bean and the entry never share it; null stays null.
        word.CharIds = (paramWord.charIds != null ? new ArrayList<>(paramWord.charIds) : null);
        return word;
    }
    /**
     * sentence must not be null.
     */
    public static com.teltatro.data.bean.unproguard.common.WordEntry toDisplayedAnswer(Sentence2 sentence) {
        com.teltatro.data.bean.unproguard.common.WordEntry answer = new com.teltatro.data.bean.unproguard.common.WordEntry();
        answer.AuthenticTrans = sentence.AuthenticTrans;
        answer.HC3AuthenticTrans = sentence.HC3AuthenticTrans;
        answer.Txt = WordTextUtils.joinDisplayWords(sentence.Words);
        answer.Txt_Trad = WordTextUtils.joinDisplayWords(sentence.Words);
        answer.LiteralTrans = sentence.LiteralTrans;
        answer.Trans = sentence.Trans;
        answer.Pinyin = sentence.getPinyin();
        return answer;
    }
    public static List<Character> toCharacterList(char[] arr) {
        List<Character> characters = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            characters.add(arr[i]);
        }
        return characters;
    }
    /**
     * The mask stops a negative low byte from sign-extending over the high byte. Low 0xFF with
     * high 0x01 gives 0x01FF = 511; without the mask the result would be -1.
     */
    public static short bytesToShortLittleEndian(byte low, byte high) {
        return (short) ((high << 8) | (low & 0xff));
    }
    /**
     * Same arithmetic as the little-endian version; only the parameter order differs.
     */
    public static short bytesToShortBigEndian(byte high, byte low) {
        return (short) ((high << 8) | (low & 0xff));
    }
    /**
     * Null or empty input returns "[]" before the loop, so deleteCharAt only ever drops the
     * trailing comma. One point (1,2) gives [{"x":1.0, "y":2.0}].
     */
    public static String pointFsToJson(List<PointF> points) {
        StringBuilder result = new StringBuilder();
        if(!CollectionUtils.isNotEmptyCollection(points)){
            return "[]";
        }
        result.append("[");
        for (int i = 0; i < points.size(); i++) {
            result.append("{\"x\":");
            result.append(points.get(i).x);
            result.append(", ");
            result.append("\"y\":");
            result.append(points.get(i).y);
            result.append("},");
        }
        result.deleteCharAt(result.length() - 1);
        result.append("]");
        return result.toString();
    }
    /**
     * Same format with integer coordinates, for example [{"x":1, "y":2}].
     */
    public static String pointsToJson(List<Point> points) {
        StringBuilder result = new StringBuilder();
        if(!CollectionUtils.isNotEmptyCollection(points)){
            return "[]";
        }
        result.append("[");
        for (int i = 0; i < points.size(); i++) {
            result.append("{\"x\":");
            result.append(points.get(i).x);
            result.append(", ");
            result.append("\"y\":");
            result.append(points.get(i).y);
            result.append("},");
        }
        result.deleteCharAt(result.length() - 1);
        result.append("]");
        return result.toString();
    }
}
