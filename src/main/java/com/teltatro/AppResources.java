/*
 * Maps the app's custom-view styleables onto the names the views read them by, grouped under
 * nested holder classes that are never instantiated. A view passes one of the int[] fields to
 * obtainStyledAttributes and reads the returned TypedArray at the int fields, each of which is the
 * position of one attribute within that same array. Every field is a plain reference to the
 * R.styleable value, so the arrays are the same instances R holds, not copies. A field's name need
 * not match the styleable behind it, so the right-hand side is what decides which attributes a
 * view gets. Nothing changes after class initialization, and no call order is needed.
 */
package com.teltatro;

/**
 * The custom views' styleables under the names their readers use: each field is the matching
 * {@link R.styleable} array (passed to obtainStyledAttributes) or index (res/values/attrs_styleable_attrs.xml).
 */
public final class AppResources {

    /**
     * The class holds only static constants; the private constructor keeps it from being
     * instantiated.
     */
    private AppResources() {
    }

    /**
     * Code reaches these as AppResources.StyleableAttrs, which is a different class from the
     * top-level StyleableAttrs in this same package, so an import has to pick the right one.
     */
    public static final class StyleableAttrs {

        private StyleableAttrs() {
        }

        public static final int[] RoundCornerAttrs = R.styleable.RoundCornerAttrs;

        /**
         * PK is the SummaryCardView array; the seven SummaryCardView_PK_ indexes below are
         * positions in it, so a TypedArray obtained with PK must be read with them and not with
         * the indexes of another styleable.
         */
        public static final int[] PK = R.styleable.SummaryCardView;
        public static final int SummaryCardView_PK_decoration_type = R.styleable.SummaryCardView_decoration_type;
        public static final int SummaryCardView_PK_description_text = R.styleable.SummaryCardView_description_text;
        public static final int SummaryCardView_PK_grammar_count = R.styleable.SummaryCardView_grammar_count;
        /**
         * The index is named selected, but the attribute it points at is selected_state, which is
         * the name a layout must use.
         */
        public static final int SummaryCardView_PK_selected = R.styleable.SummaryCardView_selected_state;
        public static final int SummaryCardView_PK_title_text = R.styleable.SummaryCardView_title_text;
        public static final int SummaryCardView_PK_version_text = R.styleable.SummaryCardView_version_text;
        public static final int SummaryCardView_PK_words_count = R.styleable.SummaryCardView_words_count;

        /**
         * The HCButton indexes point at attributes declared with an hc_ prefix that the index
         * names drop; a layout sets hc_text, for example, which is read through HCButton_text.
         */
        public static final int[] HCButton = R.styleable.HCButton;
        public static final int HCButton_autoSize = R.styleable.HCButton_hc_autoSize;
        public static final int HCButton_enable = R.styleable.HCButton_hc_enable;
        public static final int HCButton_icon = R.styleable.HCButton_hc_icon;
        public static final int HCButton_mode = R.styleable.HCButton_hc_mode;
        public static final int HCButton_primaryColor = R.styleable.HCButton_hc_primaryColor;
        public static final int HCButton_text = R.styleable.HCButton_hc_text;
        public static final int HCButton_textColor = R.styleable.HCButton_hc_textColor;
        public static final int HCButton_toneLevel = R.styleable.HCButton_hc_toneLevel;

        public static final int[] HeaderCurtain = R.styleable.HeaderCurtain;
        /**
         * The height and statusbar indexes are the attributes curtain_height and
         * curtain_statusbar, both positions in the HeaderCurtain array above.
         */
        public static final int HeaderCurtain_height = R.styleable.HeaderCurtain_curtain_height;
        public static final int HeaderCurtain_statusbar = R.styleable.HeaderCurtain_curtain_statusbar;

        /**
         * These indexes keep the br_ prefix of their attributes and are only valid with the
         * GradientLayout array.
         */
        public static final int[] GradientLayout = R.styleable.GradientLayout;
        public static final int GradientLayout_br_center_alpha = R.styleable.GradientLayout_br_center_alpha;
        public static final int GradientLayout_br_center_color = R.styleable.GradientLayout_br_center_color;
        public static final int GradientLayout_br_clickable = R.styleable.GradientLayout_br_clickable;
        public static final int GradientLayout_br_corner = R.styleable.GradientLayout_br_corner;
        public static final int GradientLayout_br_from_alpha = R.styleable.GradientLayout_br_from_alpha;
        public static final int GradientLayout_br_from_color = R.styleable.GradientLayout_br_from_color;
        public static final int GradientLayout_br_mode = R.styleable.GradientLayout_br_mode;
        public static final int GradientLayout_br_orientation = R.styleable.GradientLayout_br_orientation;
        public static final int GradientLayout_br_to_alpha = R.styleable.GradientLayout_br_to_alpha;
        public static final int GradientLayout_br_to_color = R.styleable.GradientLayout_br_to_color;

        /**
         * From here on only arrays are defined; this class has no index fields for these
         * styleables.
         */
        public static final int[] WgrTextView = R.styleable.WgrTextView;
        public static final int[] FlowerIcon = R.styleable.FlowerIcon;
        public static final int[] FlowerTitle = R.styleable.FlowerTitle;
        public static final int[] CornerTextLabel = R.styleable.CornerTextLabel;
        public static final int[] ExclamationView = R.styleable.ExclamationView;
        public static final int[] PremiumButton = R.styleable.PremiumButton;
        public static final int[] SideTextButtonAttrs = R.styleable.SideTextButton;
        public static final int[] TagView3Attrs = R.styleable.TagView3;
        public static final int[] LessonStateIcon = R.styleable.LessonStateIcon;
        public static final int[] RecordBadgeView = R.styleable.RecordBadgeView;
        public static final int[] LevelBadgeView = R.styleable.LevelBadgeView;
        public static final int[] PetalLoadingView = R.styleable.PetalLoadingView;
        /**
         * CJ and RoundProgressBar hold the same RoundProgressBar array, so both names read the
         * same attributes.
         */
        public static final int[] CJ = R.styleable.RoundProgressBar;
        public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
        public static final int[] HCProgressBar = R.styleable.HCProgressBar;
        public static final int[] RateStarView = R.styleable.RateStarView;
        public static final int[] MaxiumNumView = R.styleable.MaxiumNumView;
        public static final int[] NotificationLayout = R.styleable.NotificationLayout;
        /**
         * FlowLayout holds the SimpleFlowLayout array, while PowerFlowLayout has its own
         * styleable.
         */
        public static final int[] FlowLayout = R.styleable.SimpleFlowLayout;
        public static final int[] PowerFlowLayout = R.styleable.PowerFlowLayout;
        public static final int[] JumpyNumView = R.styleable.JumpyNumView;
        public static final int[] MoreEllipsizeTextView = R.styleable.MoreEllipsizeTextView;
        public static final int[] CommentAvatarView = R.styleable.CommentAvatarView;
        public static final int[] ImageHintEditText = R.styleable.ImageHintEditText;
        /**
         * RI holds the RoleplayLayout array; YM, MJ and PI below hold StateLabelText,
         * RoundedCornerImageView and RoleLineLayout in the same way.
         */
        public static final int[] RI = R.styleable.RoleplayLayout;
        public static final int[] DialogLayout = R.styleable.DialogLayout;
        public static final int[] YM = R.styleable.StateLabelText;
        public static final int[] MJ = R.styleable.RoundedCornerImageView;
        public static final int[] NewAppBanner = R.styleable.NewAppBanner;
        public static final int[] PracticeStandardCard = R.styleable.PracticeStandardCard;
        public static final int[] CoinWallet = R.styleable.CoinWallet;
        public static final int[] PI = R.styleable.RoleLineLayout;
        public static final int[] CourseKpLabel = R.styleable.CourseKpLabel;
        /**
         * heightAttrs is the CustomByHeightLayout array.
         */
        public static final int[] heightAttrs = R.styleable.CustomByHeightLayout;
    }

    /**
     * This lower-case holder has the same name as R's own nested class, but it holds only PT, the
     * WgrFlowLayout array, so AppResources.styleable.PT and R.styleable are reached by different
     * paths.
     */
    public static final class styleable {

        private styleable() {
        }

        public static final int[] PT = R.styleable.WgrFlowLayout;
    }
}
