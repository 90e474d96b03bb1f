/*
 * Pairs a group name with an untyped payload; callers must cast getGroupData's Object back to the
 * type they stored, and both fields can be replaced through setters.
 */
package com.teltatro.data.bean.proguard;

public class ExpandableGroup {
    private String groupName;
    private Object groupData;

    public ExpandableGroup(String groupName, Object groupData) {
        this.groupName = groupName;
        this.groupData = groupData;
    }

    public Object getGroupData() {
        return groupData;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupData(Object groupData) {
        this.groupData = groupData;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
