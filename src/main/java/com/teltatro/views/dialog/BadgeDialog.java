/*
 * Builds a full-screen overlay for one mission badge, showing its icon, a title and, when an earn
 * time is stored, the date range of the streak that earned it. Builder.create() inflates the
 * layout and stretches the root to the screen. It then sizes the content card from the screen
 * width and fills the views from the MissionBadge. A tap anywhere on the root dismisses the
 * dialog. The range line is hidden when the earn time is missing or not positive, or when no
 * earlier start date can be worked out.
 */
package com.teltatro.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.BadgeView;

import app.mission.BadgeUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BadgeDialog  extends Dialog {
    public BadgeDialog(Context context) {
        super(context);
    }

    public BadgeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Keeps the context and badge until create() is called; each create() call builds a new dialog
     * from them.
     */
    public static class Builder {
        private Context context;
        private MissionBadge badge;

        public Builder(Context context, MissionBadge badge) {
            this.context = context;
            this.badge = badge;
        }

        public BadgeDialog create() {
            final BadgeDialog dialog = new BadgeDialog(this.context, R.style.BlackMaskDialog);
            dialog.setContentView(R.layout.dialog_badge_info);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The root is stretched to the full screen size so that its click listener also
            // catches taps outside the card, and those taps dismiss the dialog.
            final View root = dialog.findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            rootLayoutParams.height = ScreenUtils.getScreenHeight(false);
            rootLayoutParams.width = ScreenUtils.getScreenWidth();
            root.setLayoutParams(rootLayoutParams);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The card is the screen width minus 60dp, capped at 420dp. For example, a 1080px
            // screen at density 3 gives 1080 - 180 = 900, which is under the 1260px cap, so the
            // card is 900px wide.
            final View content = dialog.findViewById(R.id.badge_content_layout);
            int width = ScreenUtils.getScreenWidth();
            int maxWidth = ScreenUtils.dpToPx(420.0f);
            int contentWidth = width;
            contentWidth -= ScreenUtils.dpToPx(60.0f);   // each side reach 30dp margin
            ViewGroup.LayoutParams contentLayoutParam = content.getLayoutParams();
            contentLayoutParam.width = Math.min(contentWidth, maxWidth);
            content.setLayoutParams(contentLayoutParam);

            TextView titleText = dialog.findViewById(R.id.title);
            TextView timeText = dialog.findViewById(R.id.time);
            BadgeView badgeView = dialog.findViewById(R.id.badge_icon);

            // The streak count is used twice: in the title text and as the day count for the date
            // range worked out below.
            int streak = BadgeUtils.getBadgeDays(this.badge);
            String txt = String.format(Locale.US, context.getResources().getString(R.string.streak_mission_badge_text), streak);
            // The "streak_lifetime" badge gets a fixed title; every other badge shows the
            // formatted streak count.
            titleText.setText(this.badge.getName().equals("streak_lifetime") ? context.getResources().getString(R.string.mission_badge_title) : txt);

            badgeView.setBadge(this.badge);

            // Earn times are keyed by the badge count written as a string, so only the time for
            // the current count is looked up.
            Map<String,Long> earnAt = badge.getEachCountEarnAt();
            if(earnAt == null || !earnAt.containsKey("" + badge.getCount())) {
                timeText.setVisibility(View.GONE);
            }
            else {
                // The stored value is multiplied by 1000 before formatting, so it is handled as
                // seconds. A value of 0 or less hides the time line.
                long millis = earnAt.get("" + badge.getCount());
                if(millis > 0){
                    String endDate = DateUtils.formatMillis(context.getString(R.string.remove_progress_time_format), millis * 1000);
                    String sDate = DateUtils.formatMillis("yyyy-MM-dd", millis * 1000);
                    // The first date returned for streak - 1 days around the earn date is parsed
                    // as the start of the range. If parsing fails, the start is set to -1, which
                    // hides the line below.
                    List<String> dates = DateUtils.Companion.getInstance().getDatesAround(sDate, streak - 1, false, true, true);
                    long first;
                    try {
                        first = DateUtils.Companion.getInstance().parseToCalendar(dates.get(0)).getTimeInMillis();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        first = -1;
                    }
                    // The range is shown only when its start is strictly before the earn time.
                    if(first == -1 || first >= millis*1000){
                        timeText.setVisibility(View.GONE);
                    } else {
                        String startDate = DateUtils.formatMillis(context.getString(R.string.remove_progress_time_format), first);
                        startDate = startDate + " - " + endDate;
                        // For the lifetime badge, the range gets a prefix made of the earn label
                        // and the badge count.
                        if(this.badge.getName().equals("streak_lifetime")){
                            startDate = context.getResources().getString(R.string.streak_mission_badge_earn_text) + " " + this.badge.getCount() + " : " + startDate;
                        }
                        timeText.setText(startDate);
                    }
                }
                else {
                    timeText.setVisibility(View.GONE);
                }
            }

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            return dialog;
        }
    }
}
