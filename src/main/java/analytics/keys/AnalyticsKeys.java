/*
 * Collects the string keys that analytics code uses for page events such as enter, exit, click and
 * result, for session, source, purchase and upgrade details, and for durations, UI state and
 * switch logs, plus one integer default. Each key is a compile-time constant, so other classes
 * copy its value at build time; a changed string changes what gets recorded and reaches other
 * classes only once they are recompiled.
 */
package analytics.keys;

import app.annotations2.NonNull3;

public final class AnalyticsKeys {
    
    /**
     * Private so no other class can create an instance; INSTANCE below is the only one.
     */
    private AnalyticsKeys() {
    }
    
    @NonNull3
    public static final AnalyticsKeys INSTANCE = new AnalyticsKeys();
    
    @NonNull3
    public static final String PAGE_ENTER = "p_enter";
    
    @NonNull3
    public static final String PAGE_EXIT = "p_exit";
    
    @NonNull3
    public static final String PAGE_CLICK = "p_click";
    
    @NonNull3
    public static final String PAGE_RESULT = "p_result";
    
    @NonNull3
    public static final String PAGE_RIGHT_CLICK = "p_r_click";
    
    @NonNull3
    public static final String SESSION_ID = "sid";
    
    @NonNull3
    public static final String SOURCE = "source";
    
    @NonNull3
    public static final String PAGE_LEVEL = "p_lvl";
    
    @NonNull3
    public static final String SALE = "sale";
    
    @NonNull3
    public static final String PURCHASE_STATE = "purchase_state";
    
    @NonNull3
    public static final String PURCHASE_STATE_PAYLOAD = "purchase_state_payload";
    
    @NonNull3
    public static final String PURCHASE_METHOD = "purchase_method";
    
    @NonNull3
    public static final String UPGRADE_METHOD = "upgrade_method";
    
    @NonNull3
    public static final String FALLBACK_REASON = "fallback_reason";
    
    @NonNull3
    public static final String UPGRADE_CODE = "upgrade_code";
    
    @NonNull3
    public static final String UPGRADE_SUB_CODE = "upgrade_sub_code";
    
    @NonNull3
    public static final String CLICK_DURATION = "click_duration";
    
    @NonNull3
    public static final String VERSION_KEY = "v";
    
    /**
     * The only numeric entry and the only one without the NonNull3 annotation, since an int cannot
     * be null.
     */
    public static final int DEFAULT_LIMIT = 5;
    
    @NonNull3
    public static final String DURATION = "duration";
    
    @NonNull3
    public static final String UI_STATE = "ui_state";
    
    @NonNull3
    public static final String TABLE_SHOW = "table_show";
    
    @NonNull3
    public static final String TAB_SWITCH_LOG = "tab_sw_log";
    
    @NonNull3
    public static final String PRODUCT_SWITCH_LOG = "pdt_sw_log";

    @NonNull3
    public static final String CURRENT_PRODUCT = "cur_pdt";
}
