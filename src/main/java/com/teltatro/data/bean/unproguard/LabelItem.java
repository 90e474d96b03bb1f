/*
 * Holds a string id and two int values, name and label, set once by the constructor.
 */
package com.teltatro.data.bean.unproguard;

public class LabelItem {
    public String id;
    public int name;
    public int label;

    public LabelItem(String id, int name, int label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }
}
