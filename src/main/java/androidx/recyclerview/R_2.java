/*
 * Holds integer resource ids for the list widget's attributes, dimensions and one view id, grouped
 * in nested classes that cannot be instantiated. The styleable array lists attribute ids in a
 * fixed order, and each RecyclerView_ index constant gives the position of one attribute in that
 * array, so values read by index line up with their names.
 */
package androidx.recyclerview;

public final class R_2 {
    private R_2() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130969402;
        public static final int fastScrollHorizontalThumbDrawable = 2130969403;
        public static final int fastScrollHorizontalTrackDrawable = 2130969404;
        public static final int fastScrollVerticalThumbDrawable = 2130969405;
        public static final int fastScrollVerticalTrackDrawable = 2130969406;
        public static final int layoutManager = 2130969631;
        /**
         * Left blank here and set in the static block, so unlike its neighbours it is not a
         * compile-time constant: other classes read the field at run time instead of having the
         * number copied into them, and it cannot serve as a switch case label.
         */
        public static final int recyclerViewStyle;
        public static final int reverseLayout = 2130970087;
        public static final int spanCount = 2130970239;
        public static final int stackFromEnd = 2130970272;

        private attr() {
        }

        static {
            recyclerViewStyle = 2130970074;
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165424;
        public static final int fastscroll_margin = 2131165425;
        public static final int fastscroll_minimum_range = 2131165426;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165541;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165542;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165543;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131363570;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        /**
         * For example, RecyclerView_fastScrollEnabled is 3, and entry 3 of the array holds the
         * same number as attr.fastScrollEnabled.
         */
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }

        static {
            // Positions 3 to 11 repeat the attr values in the order of the index constants, while
            // positions 0 to 2 hold numbers not declared in attr and pair with the android_ index
            // constants.
            int[] iArr = new int[12];
            iArr[0] = 16842948;
            iArr[1] = 16842987;
            iArr[2] = 16842993;
            iArr[3] = 2130969402;
            iArr[4] = 2130969403;
            iArr[5] = 2130969404;
            iArr[6] = 2130969405;
            iArr[7] = 2130969406;
            iArr[8] = 2130969631;
            iArr[9] = 2130970087;
            iArr[10] = 2130970239;
            iArr[11] = 2130970272;
            RecyclerView = iArr;
        }
    }
}
