/*
 * Gives the older custom views their styleable arrays under field names of their own. Nested
 * holders group more of these arrays, and two empty marker classes stand for the drawable and
 * string resource types. Each field is a reference to an R.styleable array, not a copy. Several
 * names point at a styleable with a different name, so the right-hand side is what a view actually
 * reads. Nothing changes after class initialization.
 */
package com.teltatro;

/**
 * The older views' styleables under the names their readers use: each field is the matching
 * {@link R.styleable} array (res/values/attrs_styleable_attrs.xml).
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    public static final int[] customByWidthLayout = R.styleable.CustomByWidthLayout;
    public static final int[] customImageView = R.styleable.RoundedCornerImageView;
    public static final int[] drumProgressTimer = R.styleable.DrumProgressTimer;
    public static final int[] CircleMovementLayout = R.styleable.CircleMovementLayout;
    public static final int[] CIRCLE_IMAGE_ATTRS = R.styleable.CircleImageView;
    /**
     * HeartsView is the ExtensiveLifeLayout array, the same one that AvatarStyleables.LifeLayout
     * holds.
     */
    public static final int[] HeartsView = R.styleable.ExtensiveLifeLayout;

    /** Stands for {@link R.drawable}: the resource type that a resource key is resolved in. */
    public static final class DrawableResource {
        private DrawableResource() {
        }
    }

    /** Stands for {@link R.string}: the resource type that a resource key is resolved in. */
    public static final class StringResource {
        private StringResource() {
        }
    }

    /**
     * This holds RoundProgressBar again, so Styleable.RoundProgressBar and
     * AvatarStyleables.RoundProgressBar are the same array.
     */
    public static final class Styleable {

        private Styleable() {
        }

        public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
    }

    /**
     * Although the holder is named for avatars, it holds the styleables of many views; AvatarView
     * here is the CommentAvatarView array.
     */
    public static final class AvatarStyleables {

        private AvatarStyleables() {
        }

        public static final int[] AvatarView = R.styleable.CommentAvatarView;
        public static final int[] BubbleLayout = R.styleable.BubbleLayout;
        public static final int[] CardOptionView = R.styleable.CardOptionView;
        public static final int[] CircleImageView = R.styleable.CircleImageView;
        public static final int[] CircleMovementLayout = R.styleable.CircleMovementLayout;
        /**
         * CustomByWidthLayout here is the CustomRatioLayout array, whereas the top-level
         * customByWidthLayout field is CustomByWidthLayout, so the two names read different
         * attributes.
         */
        public static final int[] CustomByWidthLayout = R.styleable.CustomRatioLayout;
        public static final int[] DrumProgressTimer = R.styleable.DrumProgressTimer;
        public static final int[] FlowIndicator = R.styleable.FlowIndicator;
        /**
         * FlowLayout and TagFlowLayout both hold TagFlowLayout, while
         * AppResources.StyleableAttrs.FlowLayout holds SimpleFlowLayout.
         */
        public static final int[] FlowLayout = R.styleable.TagFlowLayout;
        public static final int[] GameBtnLayout = R.styleable.GameBtnLayout;
        public static final int[] GameWordLayout = R.styleable.GameWordLayout;
        public static final int[] LifeLayout = R.styleable.ExtensiveLifeLayout;
        public static final int[] LoadingIndicatorView = R.styleable.LoadingIndicatorView;
        public static final int[] MorphWordLayout = R.styleable.MorphWordLayout;
        public static final int[] PriceLayout = R.styleable.PriceLayout;
        public static final int[] RoundedCornerImageView = R.styleable.RoundedCornerImageView;
        public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
        public static final int[] SimpleFlowLayout = R.styleable.SimpleFlowLayout;
        public static final int[] TagFlowLayout = R.styleable.TagFlowLayout;
    }
}
