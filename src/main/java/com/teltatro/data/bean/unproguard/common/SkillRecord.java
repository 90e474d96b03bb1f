/*
 * Plain record of one skill value with its row id, skill id and date string.
 */
package com.teltatro.data.bean.unproguard.common;

public class SkillRecord {
    public int id;
    public String skillId;
    public String date;
    public float skillValue;
}
