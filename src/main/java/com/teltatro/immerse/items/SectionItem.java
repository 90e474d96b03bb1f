/*
 * Holds the display data for one section: a description, type code, locked flag, color, state
 * code, icon resource and a linked LessonProgressUtils.LessonPart. Each field is written only
 * through its setter and read through its getter, with no checks. There is no constructor that
 * takes values, so a new item has a null description and progressItem, locked set to false, and
 * zero in the int fields.
 */
package com.teltatro.immerse.items;

import com.teltatro.immerse.utils.LessonProgressUtils;

public class SectionItem {
    private String sectionDescription;
    private int sectionType;
    private boolean sectionLocked;

    private int colorCode;
    /**
     * Set explicitly to 0, the same as the int default, so getLessonState returns 0 until
     * setLessonState is called.
     */
    private int lessonState = 0;
    private int iconRes;

    /**
     * May stay null; getProgressItem returns whatever was last set, including null.
     */
    private LessonProgressUtils.LessonPart progressItem;

    public boolean isSectionLocked() {
        return sectionLocked;
    }

    public int getColorCode() {
        return colorCode;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLessonState() {
        return lessonState;
    }

    public LessonProgressUtils.LessonPart getProgressItem() {
        return progressItem;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLessonState(int lessonState) {
        this.lessonState = lessonState;
    }

    public void setProgressItem(LessonProgressUtils.LessonPart progressItem) {
        this.progressItem = progressItem;
    }

    public void setSectionDescription(String sectionDescription) {
        this.sectionDescription = sectionDescription;
    }

    public void setSectionLocked(boolean sectionLocked) {
        this.sectionLocked = sectionLocked;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
