/*
 * Pairs a sub-comment total with one loaded list of Comment objects; the no-argument constructor
 * starts with an empty list.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentPage implements Serializable {
    public int subcount;
    public List<Comment> sublist = new ArrayList<>();

    public CommentPage() {
    }

    public CommentPage(int subcount, List<Comment> sublist) {
        this.subcount = subcount;
        this.sublist = sublist;
    }
}
