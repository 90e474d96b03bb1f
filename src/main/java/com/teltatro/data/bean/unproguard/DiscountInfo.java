/*
 * Holds one discount offer and works out its effective deadline: the server deadline, or a locally
 * computed realDeadline in the yyyy-MM-dd HH:mm:ss form once one has been set.
 */
package com.teltatro.data.bean.unproguard;

import android.text.TextUtils;

import com.teltatro.utils.DateUtils;
import com.teltatro.utils.LanguageUtils;

public class DiscountInfo {

    public String id;
    public String deadline = "";
    public String realDeadline = ""; // 本地更新的真实deadline
    public String cover = "";
    public String info = "";
    public String color = "";
    public Long duration = 0L;
    public String lang = null;
    public Long expire = 0L;

    /**
     * An offer with no lang counts as global, and one whose lang equals the app's language counts
     * as local; an offer for another language is neither.
     */
    public boolean globalDiscount() {
        return TextUtils.isEmpty(lang);
    }

    public boolean myLocaleDiscount() {
        return lang != null && lang.equals(LanguageUtils.getAppCurrentLanguage());
    }

    /**
     * Milliseconds left until the effective deadline; the value is negative once the deadline has
     * passed.
     */
    public long requireCountDownTimeMills() {
        DateUtils dateUtils = new DateUtils();
        long currentTime = System.currentTimeMillis();
        long expire = dateUtils.getMillisFromDateTime(requireDeadline());
        return expire - currentTime;
       
    }

    public String requireDeadline() {
        return realDeadline.isEmpty() ? deadline : realDeadline;
    }

    /**
     * Starts a local countdown of duration seconds from now, so a duration of 3600 sets
     * realDeadline one hour ahead. If the server deadline has already passed, it does nothing and
     * realDeadline keeps its value.
     */
    public void updateMyRealDeadline() {
        DateUtils dateUtils = new DateUtils();
        long currentTime = System.currentTimeMillis();
        long deadlineTime = dateUtils.getMillisFromDateTime(deadline);
        if (currentTime > deadlineTime) {
            return;
        }
        long expire = currentTime + 1000 * duration;
        realDeadline = DateUtils.Companion.formatMillis("yyyy-MM-dd HH:mm:ss", expire);
        
    }
}
