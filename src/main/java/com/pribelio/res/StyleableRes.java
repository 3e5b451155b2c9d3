package com.pribelio.res;

/**
 * Holds attribute arrays for custom views. Each int[] lists attribute resource identifiers, and
 * each int whose name is that array's name, an underscore and an attribute name gives a zero-based
 * position in that array. A TypedArray obtained with one of these arrays is read at those
 * positions, so an array's order and its index constants must change together. Fields are sorted
 * alphabetically, not placed next to their arrays. The entries in each array run in ascending
 * order, which obtainStyledAttributes expects.
 */
public final class StyleableRes {

    /**
     * Index constants for CircleFlowIndicator; together they cover every position from 0 to 8
     * exactly once.
     */
    public static final int CircleFlowIndicator_activeColor = 0;
    public static final int CircleFlowIndicator_activeRadius = 8;
    public static final int CircleFlowIndicator_activeType = 6;
    public static final int CircleFlowIndicator_centered = 3;
    public static final int CircleFlowIndicator_circleSeparation = 7;
    public static final int CircleFlowIndicator_fadeOut = 4;
    /**
     * Nine entries, indices 0 to 8: activeRadius = 8 selects the last entry, 0x7f01001c, and
     * activeColor = 0 the first, 0x7f010014.
     */
    public static final int[] CircleFlowIndicator = {0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c};
    public static final int CircleFlowIndicator_inactiveColor = 1;
    public static final int CircleFlowIndicator_inactiveType = 5;
    public static final int CircleFlowIndicator_radius = 2;
    /**
     * Two entries: border_width is index 0 and border_color is index 1.
     */
    public static final int[] CircleImageView = {0x7f01003f, 0x7f010040};
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    public static final int CircleProgressBar_Inside_Interval = 4;
    public static final int CircleProgressBar_Paint_Color = 3;
    public static final int CircleProgressBar_Paint_Width = 2;
    /**
     * Five entries: max = 0 reads 0x7f010058, and Inside_Interval = 4 reads the last, 0x7f01005c.
     */
    public static final int[] CircleProgressBar = {0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
    public static final int CircleProgressBar_fill = 1;
    public static final int CircleProgressBar_max = 0;
    public static final int CropImageView_aspectRatioX = 2;
    public static final int CropImageView_aspectRatioY = 3;
    public static final int CropImageView_fixAspectRatio = 1;
    public static final int CropImageView_guidelines = 0;
    public static final int CropImageView_imageResource = 4;
    /**
     * Five entries, from guidelines at 0 to imageResource at 4, with aspectRatioX and aspectRatioY
     * side by side at 2 and 3.
     */
    public static final int[] CropImageView = {0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012};
    public static final int FlipViewController_animationBitmapFormat = 1;
    /**
     * Two entries: orientation is index 0 and animationBitmapFormat is index 1.
     */
    public static final int[] FlipViewController = {0x7f01001d, 0x7f01001e};
    public static final int FlipViewController_orientation = 0;
    public static final int HoloCircularProgressBar_android_gravity = 0;
    public static final int HoloCircularProgressBar_marker_progress = 3;
    public static final int HoloCircularProgressBar_marker_visible = 7;
    public static final int HoloCircularProgressBar_progress = 2;
    public static final int HoloCircularProgressBar_progress_background_color = 5;
    public static final int HoloCircularProgressBar_progress_color = 4;
    /**
     * Eight entries. The one named by HoloCircularProgressBar_android_gravity has the smallest
     * value, so ascending order puts it at index 0, ahead of the seven others at 1 to 7.
     */
    public static final int[] HoloCircularProgressBar = {0x010100af, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064};
    public static final int HoloCircularProgressBar_stroke_width = 1;
    public static final int HoloCircularProgressBar_thumb_visible = 6;
    public static final int IndicatorLinearLayout_indicatorColor = 0;
    /**
     * A single entry, read at indicatorColor, index 0.
     */
    public static final int[] IndicatorLinearLayout = {0x7f01005d};
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    /**
     * Eleven entries, indices 0 to 10: pstsTextAllCaps = 10 picks the last, 0x7f010057, and
     * pstsIndicatorColor = 0 the first, 0x7f01004d.
     */
    public static final int[] PagerSlidingTabStrip = {0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057};
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    /**
     * Ten entries indexed 0 to 9, from matProg_progressIndeterminate at 0 to
     * matProg_linearProgress at 9.
     */
    public static final int[] ProgressWheel = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009};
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
     * Nineteen entries, indices 0 to 18. Paired names need not be neighbours: ptrDrawableStart and
     * ptrDrawableEnd are 7 and 8, while ptrDrawableTop and ptrDrawableBottom are 17 and 18.
     */
    public static final int[] PullToRefresh = {0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c};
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
    /**
     * ptrMode = 4 reads the fifth entry, 0x7f01002e.
     */
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Two entries: smallTextColor is index 0 and smallTextSize is index 1.
     */
    public static final int[] StyleTextView = {0x7f01003d, 0x7f01003e};
    public static final int StyleTextView_smallTextColor = 0;
    public static final int StyleTextView_smallTextSize = 1;
    /**
     * The SwipeListView indices pair up by position: offsets at 2 and 3, front and back views at 5
     * and 6, left and right actions at 8 and 9, checked and unchecked drawables at 10 and 11.
     */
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
     * Twelve entries, indices 0 to 11: swipeOpenOnLongPress = 0 is the first and
     * swipeDrawableUnchecked = 11 the last, 0x7f01004c.
     */
    public static final int[] SwipeListView = {0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c};
    /**
     * Eleven entries, indices 0 to 10, from titlePadding at 0 to customTypeface at 10, 0x7f010029.
     */
    public static final int[] TitleFlowIndicator = {
        0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
        0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
        0x7f010027, 0x7f010028, 0x7f010029
    };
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
    public static final int ViewFlow_sidebuffer = 0;
    /**
     * A single entry, read at ViewFlow_sidebuffer, index 0.
     */
    public static final int[] ViewFlow = {0x7f010013};
}
