/*
 * Mutable holder for one dialogue line as shown in a list: role, gender and portrait codes, a
 * Sentence2, tips in two variants and localized notes, plus an expanded flag. Instances are
 * normally built with fromModel, which fills every data field from a DialogLine; callers then
 * toggle expanded through its setter.
 */
package app.list.model;

import app.lesson.model.DialogLine;

import com.teltatro.data.bean.unproguard.common.LocalizedText;
import com.teltatro.data.bean.unproguard.common.Sentence2;

import java.util.List;

public class ConversationRole {
    /**
     * Display state only: not taken from DialogLine, starts collapsed and is set to false again by
     * fromModel.
     */
    private boolean expanded = false;
    private int role;
    private int gender;
    private int portrait;
    private Sentence2 sentence;
    private String tips;
    private String tipsTrad;
    private List<LocalizedText> notes;

    public boolean isExpanded() {
        return expanded;
    }

    public int getGender() {
        return gender;
    }

    public List<LocalizedText> getNotes() {
        return notes;
    }

    public int getPortrait() {
        return portrait;
    }

    public int getRole() {
        return role;
    }

    public Sentence2 getSentence() {
        return sentence;
    }

    public String getTips() {
        return tips;
    }

    public String getTips_Trad() {
        return tipsTrad;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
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

    public void setTips_Trad(String tipsTrad) {
        this.tipsTrad = tipsTrad;
    }

    /**
     * Builds a fresh instance field by field from the line's getters, so a field added to this
     * class also needs a line here; values come through as the getters return them, including null
     * notes or tips.
     */
    public static ConversationRole fromModel(DialogLine obj) {
        ConversationRole item = new ConversationRole();
        item.setExpanded(false);
        item.setGender(obj.getGender());
        item.setNotes(obj.getNotes());
        item.setPortrait(obj.getPortrait());
        item.setRole(obj.getRole());
        item.setSentence(obj.getSentence());
        item.setTips(obj.getTips());
        item.setTips_Trad(obj.getTips_Trad());
        return item;
    }
}
