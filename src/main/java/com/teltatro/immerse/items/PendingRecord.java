/*
 * Holds one record: a type code, its own id, a lesson id, a serial stored as pid, a long creation
 * value, and a LessonBrief that can be attached later. Every field has a plain getter and setter
 * with no checks.
 */
package com.teltatro.immerse.items;

import app.lesson.model.LessonBrief;

public class PendingRecord {
    private int type;
    private String id;
    private String lessonId;
    private String pid;
    private long createAt;
    /**
     * The constructor does not set this, so getBasicInfo returns null until setBasicInfo runs.
     */
    private LessonBrief basicInfo;

    /**
     * The lessonSerial argument is stored in pid, which getPid and setPid expose.
     */
    public PendingRecord(int type, String id, String lessonId, String lessonSerial, long createAt) {
        this.type = type;
        this.id = id;
        this.lessonId = lessonId;
        this.pid = lessonSerial;
        this.createAt = createAt;
    }

    public LessonBrief getBasicInfo() {
        return basicInfo;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getId() {
        return id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public void setBasicInfo(LessonBrief basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
