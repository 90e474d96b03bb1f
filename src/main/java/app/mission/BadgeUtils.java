/*
 * Converts streak mission badges between display values, stored JSON and persisted records. The
 * duration helpers split a day count into a number and a unit label (year, month or day), and
 * should be called with the same count so their branches agree. Badges are stored as positional
 * arrays of name, count, update time and an optional earn-time map; parseBadges reads the same
 * positions toJsonArray writes. The save methods write through BadgeStore and then clear a
 * reminder flag in UserPreferenceStore, and showBadge derives a drawable name from the badge's
 * name and count.
 */
package app.mission;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.mission.Mission;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.data.bean.unproguard.mission.MissionLevels;
import com.teltatro.data.bean.unproguard.mission.StreakMission;
import com.teltatro.data.bean.unproguard.mission.StreakMissionBody;
import com.teltatro.data.business.BadgeStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.common.ResourceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeUtils {

    /**
     * get a unit value for show.
     * 365 -> 1   //1 年以上，显示一年
     * 1 -> 1     //不足月，显示一天
     * 35 -> 1   //超过一个月，不足一年，显示！月
     * 365 * 2 -> 2
     */
    public static int getDurationUnitValue(int value) {
        // Integer division truncates, so 400 gives 1 and 730 gives 2.
        if (value >= 365) { //1 年以上，显示一年
            return value / 365;
        } else if (value < 30) {//不足月，显示一天
            // Counts under 30 are shown as days unchanged; negative counts clamp to 0.
            return Math.max(0, value);
        } else { //超过一个月，不足一年，显示！月
            // Counts from 30 to 364 become whole months, capped at 11 because 360 to 364 would
            // otherwise give 12.
            return Math.min(11, (value / 30));
        }
    }

    /**
     * Uses the same 365 and 30 thresholds as getDurationUnitValue, so for 45 the pair is 1 with
     * the month label and for 400 it is 1 with the year label.
     */
    public static String getDurationUnit(int value){
        if(value >= 365){
            return "年";
        }else if(value < 30){
            return  "天";
        }else
            return  "月";
    }

    public static MissionBadge getBadgeForMission(@NonNull Mission mission) {
        // Only streak missions are accepted; any other Mission type throws, and the badge is
        // looked up in MissionLevels by the body's level.
        if (!(mission instanceof StreakMission)) {
            throw new IllegalArgumentException("There is not such category");
        }
        StreakMissionBody body = ((StreakMission) mission).getBody();
        int level = body.getLevel();
        return MissionLevels.getRelatedBadge(level);
    }

    public static int getBadgeDays(MissionBadge badge) {
        if (badge == null) {
            return 0;
        } else {
            // streak_lifetime shares 21 days with streak_21, and unknown names give 0 just like a
            // null badge.
            switch (badge.getName()) {
                case "streak_3":
                    return 3;
                case "streak_7":
                    return 7;
                case "streak_14":
                    return 14;
                case "streak_21":
                case "streak_lifetime":
                    return 21;
                default:
                    return 0;
            }
        }
    }

    private static boolean isNotLifetimeBadge(String name) {
        return !name.equals("streak_lifetime");
    }
    /**
     * The 3, 7 and 14 day badges all use the drawable variant ending in _1, see showBadge.
     */
    private static boolean isMilestoneBadge(String name) {
        return  name.equals("streak_3") || name.equals("streak_7") || name.equals("streak_14");
    }
    public static boolean isLifetimeBadge(MissionBadge badge){
        // Unlike getBadgeDays, a null badge or null name throws here.
        if(badge.getName().equals("streak_lifetime")){
            return true;
        }
        return false;
    }

    public static List<MissionBadge> parseBadges(JSONArray badgeArray) throws JSONException {
        List<MissionBadge> badges = new ArrayList<>();
        // Null or empty input gives an empty list rather than null.
        if (badgeArray == null || badgeArray.length() == 0) {
            return badges;
        }
        for (int i = 0; i < badgeArray.length(); i++) {
            // Each entry must itself be an array; otherwise getJSONArray throws and the whole
            // parse fails.
            JSONArray item = badgeArray.getJSONArray(i);
            if (item != null) {
                int paramsIndex = 0;
                // Position 0 is the name, 1 the count and 2 the update time, matching the order
                // toJsonArray writes.
                MissionBadge badge = new MissionBadge(item.getInt(paramsIndex + 1), item.getString(paramsIndex));
                badge.setUpdateAt(item.getLong(paramsIndex + 2));
                // The earn-time map at position 3 is optional; if it is absent the badge's map
                // stays unset, and a conversion IOException is printed while the badge is still
                // added.
                if(item.optJSONObject(3) != null) {
                    try {
                        HashMap<String, Long> earnAts = (HashMap<String, Long>) JsonUtils.fromJsonMap(item.optJSONObject(3).toString(), Long.class);
                        badge.setEachCountEarnAt(earnAts);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                badges.add(badge);
            }
        }
        return badges;
    }

    public static JSONArray toJsonArray(List<MissionBadge> badges) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list gives an empty array.
        if (CollectionUtils.isNotEmptyCollection(badges)) {
            for (MissionBadge badge : badges) {
                JSONArray item = new JSONArray();
                item.put(badge.getName());
                item.put(badge.getCount());
                item.put(badge.getUpdateAt());
                // The map is appended only when present, so items have three or four elements,
                // which parseBadges handles through optJSONObject.
                if(badge.getEachCountEarnAt() != null) {
                    HashMap<String, Long> earnAts = badge.getEachCountEarnAt();
                    JSONObject jsonObject = new JSONObject(earnAts);
                    item.put(jsonObject);
                }
                jsonArray.put(item);
            }
        }
        return jsonArray;
    }

    /**
     * Badge is the same as before, plus its count's earn time.
     */
    public static void saveEarnedBadge(MissionBadge badge){
        BadgeStore store = new BadgeStore();
        UserPreferenceStore preferenceStore = new UserPreferenceStore();

        // Reuses the existing map so earlier counts keep their times; the new entry is keyed by
        // the count as a string, e.g. count 2 gives key "2", with the current epoch seconds.
        HashMap<String, Long> earnAts = badge.getEachCountEarnAt();
        if(earnAts == null){
            earnAts = new HashMap<>();
        }

        earnAts.put(badge.getCount()+"", System.currentTimeMillis()/1000);
        badge.setEachCountEarnAt(earnAts);
        try {
            // If the store throws IOException, the reminder flag is not cleared because the next
            // call is skipped.
            store.save(badge);
            preferenceStore.setMissionRemainder2Display(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveEarnedBadge but leaves the earn-time map untouched.
     */
    public static void saveBadge(MissionBadge badge){
        BadgeStore store = new BadgeStore();
        UserPreferenceStore preferenceStore = new UserPreferenceStore();

        try {
            store.save(badge);
            preferenceStore.setMissionRemainder2Display(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the badge's drawable, looked up from the badge's name.
     * IF needShowPlainBg, the image is shown faded and desaturated,
     * ELSE it is shown fully opaque.
     */
    public static void showBadge(MissionBadge badge, ImageView badgeImg, boolean needShowPlainBg){

        if(badge != null){
            StringBuilder builder = new StringBuilder();
            builder.append(badge.getName());

            // streak_lifetime is used as is, streak_3, streak_7 and streak_14 get _1, and any
            // other name gets its count, e.g. streak_21 with count 3 becomes streak_21_3.
            if(isNotLifetimeBadge(badge.getName())) {
                if (isMilestoneBadge(badge.getName())) {
                    builder.append("_1");
                } else {
                    builder.append("_" + badge.getCount());
                }
            }
            int resId = ResourceUtils.getResourceId(badgeImg.getContext(), builder.toString(), "drawable");

            //set image
            try {
                Bitmap b = BitmapFactory.decodeResource(MainApplication.getContext().getResources(), resId);

                // Plain mode shows the image at 40% alpha with saturation 0; alpha is set in both
                // branches so a reused ImageView does not keep an earlier value.
                if(needShowPlainBg){
                    badgeImg.setAlpha(0.4F);
                    b = BitmapUtils.changeSaturation(b, 0.0F);
                }else {
                    badgeImg.setAlpha(1.0F);
                }
                badgeImg.setImageBitmap(b);
            }catch (Exception e){

            }
        }
    }
}
