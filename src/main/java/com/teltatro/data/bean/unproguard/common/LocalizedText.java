/*
 * Holds one piece of text in simplified and traditional forms, as read from JSON, and passes both
 * to ChineseTextUtils when a caller asks for the one to show.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.teltatro.utils.ChineseTextUtils;

import java.io.Serializable;

public class LocalizedText implements Serializable {
    /**
     * The JSON keys are "text" and "text_Trad".
     */
    @JsonProperty("text")
    private String text;

    @JsonProperty("text_Trad")
    private String textTrad;

    /**
     * The no-argument constructor lets Jackson build the object before it fills the fields.
     */
    public LocalizedText() {
    }

    /**
     * Excluded from JSON. ChineseTextUtils chooses between text and textTrad.
     */
    @JsonIgnore
    public String getProperText(){
        // Either value is null when the JSON lacked that key, and it is passed on unchanged.
        return ChineseTextUtils.chooseChineseText(getText(), getTextTrad());
    }

    @JsonIgnore
    public String getText() {
        return text;
    }

    @JsonIgnore
    public String getTextTrad() {
        return textTrad;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextTrad(String textTrad) {
        this.textTrad = textTrad;
    }
}
