/*
 * Holds constant int arrays of attribute ids, one per custom view, each followed by int constants
 * giving the position of a named attribute in that array. Only constant data lives here, with no
 * behaviour or state. An array and its index constants must stay in step, because an index only
 * means something against its own array. Every group's indices cover zero to the array length
 * minus one, each used once.
 */
package com.pribelio.community;

public final class StyleableIds {

    /**
     * Nine entries, so the CircleFlowIndicator indices below run from 0 to 8; for example, radius
     * is 2 and reads the third entry.
     */
    public static final int[] CircleFlowIndicator = new int[] { 2130771988, 2130771989,
            2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995,
            2130771996 };
    public static final int CircleFlowIndicator_activeColor = 0;
    /**
     * The declarations are sorted by name, but the values are array positions, so activeRadius is
     * 8, the last of the nine entries; reordering the array would require renumbering these
     * constants.
     */
    public static final int CircleFlowIndicator_activeRadius = 8;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_fadeOut = 4;
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_radius = 2;
    /**
     * Two entries, with border_width at position 0 and border_color at position 1.
     */
    public static final int[] CircleImageView = new int[] { 2130772031, 2130772032 };
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    /**
     * Five entries; max is position 0 and Inside_Interval takes the last slot, 4.
     */
    public static final int[] CircleProgressBar = new int[] { 2130772056, 2130772057,
            2130772058, 2130772059, 2130772060 };
    public static final int CircleProgressBar_Inside_Interval = 4;
    public static final int CircleProgressBar_Paint_Color = 3;
    public static final int CircleProgressBar_Paint_Width = 2;
    public static final int CircleProgressBar_fill = 1;
    public static final int CircleProgressBar_max = 0;
    /**
     * Five entries; guidelines is at 0, imageResource at 4, and the two aspect ratio parts sit
     * next to each other at 2 and 3.
     */
    public static final int[] CropImageView = new int[] { 2130771982, 2130771983,
            2130771984, 2130771985, 2130771986 };
    public static final int CropImageView_aspectRatioX = 2;
    public static final int CropImageView_aspectRatioY = 3;
    public static final int CropImageView_fixAspectRatio = 1;
    public static final int CropImageView_guidelines = 0;
    public static final int CropImageView_imageResource = 4;
    /**
     * Two entries, with orientation at 0 and animationBitmapFormat at 1.
     */
    public static final int[] FlipViewController = new int[] { 2130771997, 2130771998 };
    public static final int FlipViewController_animationBitmapFormat = 1;
    public static final int FlipViewController_orientation = 0;
    /**
     * The only array here that mixes in a platform attribute: android.R.attr.gravity comes first,
     * followed by seven more ids, giving eight entries indexed 0 to 7.
     */
    public static final int[] HoloCircularProgressBar = new int[] { android.R.attr.gravity,
            2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067,
            2130772068 };
    /**
     * The android_ prefix marks the platform gravity attribute, which is the first entry, so its
     * index is 0.
     */
    public static final int HoloCircularProgressBar_android_gravity = 0;
    public static final int HoloCircularProgressBar_marker_progress = 3;
    public static final int HoloCircularProgressBar_marker_visible = 7;
    public static final int HoloCircularProgressBar_progress = 2;
    public static final int HoloCircularProgressBar_progress_background_color = 5;
    public static final int HoloCircularProgressBar_progress_color = 4;
    public static final int HoloCircularProgressBar_stroke_width = 1;
    public static final int HoloCircularProgressBar_thumb_visible = 6;
    /**
     * A single entry, so indicatorColor is 0 and the array length is 1.
     */
    public static final int[] IndicatorLinearLayout = new int[] { 2130772061 };
    public static final int IndicatorLinearLayout_indicatorColor = 0;
    /**
     * Eleven entries indexed 0 to 10; indicatorColor is 0 and textAllCaps takes the last slot, 10.
     */
    public static final int[] PagerSlidingTabStrip = new int[] { 2130772045, 2130772046,
            2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052,
            2130772053, 2130772054, 2130772055 };
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    /**
     * Ten entries indexed 0 to 9; progressIndeterminate is first at 0 and linearProgress is last
     * at 9.
     */
    public static final int[] ProgressWheel = new int[] { 2130771968, 2130771969,
            2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
            2130771976, 2130771977 };
    public static final int ProgressWheel_matProg_barColor = 1;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
    public static final int ProgressWheel_matProg_barWidth = 8;
    public static final int ProgressWheel_matProg_circleRadius = 6;
    public static final int ProgressWheel_matProg_fillRadius = 7;
    public static final int ProgressWheel_matProg_linearProgress = 9;
    public static final int ProgressWheel_matProg_progressIndeterminate = 0;
    public static final int ProgressWheel_matProg_rimColor = 2;
    public static final int ProgressWheel_matProg_rimWidth = 3;
    public static final int ProgressWheel_matProg_spinSpeed = 4;
    /**
     * The largest group, with nineteen entries, so its indices run from 0 to 18;
     * refreshableViewBackground is 0 and drawableBottom is 18.
     */
    public static final int[] PullToRefresh = new int[] { 2130772010, 2130772011,
            2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
            2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023,
            2130772024, 2130772025, 2130772026, 2130772027, 2130772028 };
    /**
     * The adapter view background and the refreshable view background are separate entries, at 16
     * and 0.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Two entries, with smallTextColor at 0 and smallTextSize at 1.
     */
    public static final int[] StyleTextView = new int[] { 2130772029, 2130772030 };
    public static final int StyleTextView_smallTextColor = 0;
    public static final int StyleTextView_smallTextSize = 1;
    /**
     * Twelve entries indexed 0 to 11; swipeOpenOnLongPress is 0 and swipeDrawableUnchecked is 11.
     */
    public static final int[] SwipeListView = new int[] { 2130772033, 2130772034,
            2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
            2130772041, 2130772042, 2130772043, 2130772044 };
    public static final int SwipeListView_swipeActionLeft = 8;
    public static final int SwipeListView_swipeActionRight = 9;
    public static final int SwipeListView_swipeAnimationTime = 1;
    public static final int SwipeListView_swipeBackView = 6;
    public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
    public static final int SwipeListView_swipeDrawableChecked = 10;
    public static final int SwipeListView_swipeDrawableUnchecked = 11;
    public static final int SwipeListView_swipeFrontView = 5;
    public static final int SwipeListView_swipeMode = 7;
    public static final int SwipeListView_swipeOffsetLeft = 2;
    public static final int SwipeListView_swipeOffsetRight = 3;
    public static final int SwipeListView_swipeOpenOnLongPress = 0;
    /**
     * Eleven entries indexed 0 to 10; titlePadding is 0 and customTypeface is 10.
     */
    public static final int[] TitleFlowIndicator = new int[] { 2130771999, 2130772000,
            2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006,
            2130772007, 2130772008, 2130772009 };
    public static final int TitleFlowIndicator_clipPadding = 1;
    public static final int TitleFlowIndicator_customTypeface = 10;
    public static final int TitleFlowIndicator_footerColor = 8;
    public static final int TitleFlowIndicator_footerLineHeight = 7;
    public static final int TitleFlowIndicator_footerTriangleHeight = 9;
    public static final int TitleFlowIndicator_selectedBold = 3;
    public static final int TitleFlowIndicator_selectedColor = 2;
    public static final int TitleFlowIndicator_selectedSize = 4;
    public static final int TitleFlowIndicator_textColor = 5;
    public static final int TitleFlowIndicator_textSize = 6;
    public static final int TitleFlowIndicator_titlePadding = 0;
    /**
     * A single entry, so sidebuffer is the only index, 0.
     */
    public static final int[] ViewFlow = new int[] { 2130771987 };
    public static final int ViewFlow_sidebuffer = 0;
}
