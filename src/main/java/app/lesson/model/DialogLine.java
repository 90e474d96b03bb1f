/*
 * Holds one line of a dialog: the Sentence2 spoken, int codes for gender, portrait and role, notes
 * as LocalizedText items, and tips in two forms. Dialog2 keeps these lines in a list, and every
 * member here is a plain field with a getter and setter.
 */
package app.lesson.model;

import com.teltatro.data.bean.unproguard.common.LocalizedText;
import com.teltatro.data.bean.unproguard.common.Sentence2;

import java.io.Serializable;
import java.util.List;

public class DialogLine implements Serializable {
    private int gender;

    private List<LocalizedText> notes;
    private int portrait;
    private int role;
    private Sentence2 sentence;
    private String tips;

    /**
     * Kept beside tips as a separate value; nothing in this class chooses between the two, so a
     * caller must pick which one to show.
     */
    private String tips_Trad;

    public int getGender() {
        return this.gender;
    }

    public List<LocalizedText> getNotes() {
        return this.notes;
    }

    public int getPortrait() {
        return this.portrait;
    }

    public int getRole() {
        return this.role;
    }

    public Sentence2 getSentence() {
        return this.sentence;
    }

    public String getTips() {
        return this.tips;
    }

    public String getTips_Trad() {
        return this.tips_Trad;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNotes(List<LocalizedText> notes) {
        this.notes = notes;
    }

    public void setPortrait(int portrait) {
        this.portrait = portrait;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSentence(Sentence2 sentence) {
        this.sentence = sentence;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTips_Trad(String tips_Trad) {
        this.tips_Trad = tips_Trad;
    }
}
