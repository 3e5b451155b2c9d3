package com.pribelio.res;

/**
 * Holds integer resource identifiers for views and for named attribute values as compile-time
 * constants. All 38 values are distinct, so any two of them can serve together as switch labels or
 * map keys without clashing. Being static final primitives, they are copied into each class that
 * uses them when it compiles, so a changed value reaches a caller only after that caller is
 * recompiled.
 */
public final class IdRes {

    /**
     * Fields are listed alphabetically, with uppercase names first, not in value order.
     */
    public static final int ARGB_4444 = 0x7f0b0007;
    public static final int ARGB_8888 = 0x7f0b0008;
    public static final int RGB_565 = 0x7f0b0009;
    public static final int both = 0x7f0b000a;
    public static final int choice = 0x7f0b0016;
    public static final int disabled = 0x7f0b000b;
    public static final int dismiss = 0x7f0b0017;
    public static final int fill = 0x7f0b0003;
    public static final int flip = 0x7f0b0011;
    public static final int horizontal = 0x7f0b0005;
    public static final int left = 0x7f0b0013;
    public static final int manualOnly = 0x7f0b000c;
    public static final int msg_textView = 0x7f0b00c0;
    public static final int none = 0x7f0b0014;
    public static final int notify_imageView = 0x7f0b00bf;
    public static final int notify_progressBar = 0x7f0b00be;
    public static final int notify_textView = 0x7f0b00c1;
    /**
     * off, on and onTouch hold the three smallest values here, 0x7f0b0000 to 0x7f0b0002; the 25
     * shorter names together cover 0x7f0b0000 to 0x7f0b0018 once each.
     */
    public static final int off = 0x7f0b0000;
    public static final int on = 0x7f0b0001;
    public static final int onTouch = 0x7f0b0002;
    public static final int pullDownFromTop = 0x7f0b000d;
    public static final int pullFromEnd = 0x7f0b000e;
    public static final int pullFromStart = 0x7f0b000f;
    public static final int pullUpFromBottom = 0x7f0b0010;
    public static final int reveal = 0x7f0b0018;
    public static final int right = 0x7f0b0015;
    public static final int rotate = 0x7f0b0012;
    public static final int stroke = 0x7f0b0004;
    public static final int vertical = 0x7f0b0006;
    /**
     * The footer ids take 0x7f0b015d to 0x7f0b015f and the header ids 0x7f0b0160 to 0x7f0b0165.
     * Because of the alphabetical order, footer_progressbar (0x7f0b015e) sits after hint_textview
     * (0x7f0b015f) even though its value is smaller.
     */
    public static final int xlistview_footer_content = 0x7f0b015d;
    public static final int xlistview_footer_hint_textview = 0x7f0b015f;
    public static final int xlistview_footer_progressbar = 0x7f0b015e;
    public static final int xlistview_header_arrow = 0x7f0b0164;
    public static final int xlistview_header_content = 0x7f0b0160;
    public static final int xlistview_header_hint_textview = 0x7f0b0162;
    public static final int xlistview_header_progressbar = 0x7f0b0165;
    public static final int xlistview_header_text = 0x7f0b0161;
    public static final int xlistview_header_time = 0x7f0b0163;
}
