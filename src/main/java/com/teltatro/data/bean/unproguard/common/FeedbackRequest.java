/*
 * Serializable feedback payload made of public fields; the Integer fields use null for unset. The
 * ABOUT_* constants give the values for about, but nothing here enforces them, and the screenshots
 * list and the single screenshot are separate fields.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.List;

public class FeedbackRequest implements Serializable {
    public static final String ABOUT_QUESTION = "question";
    public static final String ABOUT_SUGGESTION = "suggestion";
    public static final String ABOUT_ERROR = "error";
    public static final String ABOUT_OTHER = "other";

    public String gid;
    public Integer mid;
    public String about;
    public String kp;
    public String title;
    public String content;
    public String email;
    public String cid;
    public String lid;

    public List<String> screenshots;
    public String screenshot;
    public Integer unconvinced;
    public String qid;
    public String answer;

    public Integer faq_id;
    public Integer faq_cat;
    public Integer o;
    public Integer pv;
    public Integer cv;
    public Integer ltype;
    public Integer gv;
}
