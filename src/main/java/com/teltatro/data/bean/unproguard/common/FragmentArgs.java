/*
 * Carries a fragment's page arguments as a Serializable bean. copyFragmentSpec fills it from a
 * QuestionFragmentSpec. The kp id list only ever grows, because setKpIds appends to it rather than
 * replacing it.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Fragment传输参数
public class FragmentArgs implements Serializable {
    // 页面相关参数
    private String mClazz;
    // 页面的类型
    private int mType;
    /**
     * Starts as an empty list, so getKpId never returns null and setKpIds can append to it
     * directly.
     */
    private List<String> mKpids = new ArrayList<>();
    private String mLessonId;
    private String mOrder;
    // 模式
    private int mMode = 0;
    // 页面模板id
    private String mModelId;
    // 题包版本号
    private String mPackageVersion;
    // 题目id
    private String mQuestionUid;

    private boolean mIsNext = false;

    public boolean mHideHeaderBar = false;
    private String uuid;

    /**
     * Copies every field from the spec. Because setKpIds appends, copying onto an instance that
     * already holds ids accumulates them: ids [a] copied twice give [a, a].
     */
    public void copyFragmentSpec(QuestionFragmentSpec args) {
        setClazz(args.getClazz());
        setLessonId(args.getLessonId());
        setOrder(args.getOrder());
        setModelId(args.getModelId());
        setMode(args.getMode());
        setPackageVersion(args.getPackageVersion());
        setQuestionUid(args.getQuestionUid());
        setUuid(args.getUuid());
        setKpIds(args.getKpId());
        setType(args.getType());
        mHideHeaderBar = args.mHideHeaderBar;
        mIsNext = args.isNext();
    }

    public String getClazz() {
        return mClazz;
    }

    public void setClazz(String clazz) {
        this.mClazz = clazz;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getKpId() {
        return mKpids;
    }

    /**
     * Null is ignored and keeps the current ids. A non-null list is appended, so ids already
     * present stay.
     */
    public void setKpIds(List<String> kpIds) {
        if (kpIds == null) return;
        this.mKpids.addAll(kpIds);
    }

    public String getLessonId() {
        return mLessonId;
    }

    public void setLessonId(String lessonId) {
        this.mLessonId = lessonId;
    }

    public String getOrder() {
        return mOrder;
    }

    public void setOrder(String order) {
        this.mOrder = order;
    }


    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    public String getModelId() {
        return mModelId;
    }

    public void setModelId(String modelId) {
        this.mModelId = modelId;
    }

    public String getPackageVersion() {
        return mPackageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        this.mPackageVersion = packageVersion;
    }

    public String getQuestionUid() {
        return mQuestionUid;
    }

    public void setQuestionUid(String questionUid) {
        this.mQuestionUid = questionUid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isNext() {
        return mIsNext;
    }

    public void setNext(boolean next) {
        this.mIsNext = next;
    }
}
