/*
 * Serializable comment record with author, reply target, like and dislike counts, parent and root
 * thread ids, and sub-comments; subrequestpage starts at 1.
 */
package com.teltatro.data.bean.unproguard.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {
    public String uid;
    public UserProfile user;
    public int likes;
    public int dislikes;
    public long created_at;
    public String discussion_id;
    public String parent_id;
    public String root_id;
    public String content;
    public UserProfile reply_user;
    public int subcount;
    public int subrequestpage = 1;
    public int state;
    public List<Comment> sublist = new ArrayList<>();

    @JsonIgnore
    public int calculateLikes() {
        return likes - dislikes;
    }
}
