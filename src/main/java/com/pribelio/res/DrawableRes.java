package com.pribelio.res;

/**
 * Holds integer identifiers of drawable resources as compile-time constants, so code can name an
 * image by field instead of by number.
 */
public final class DrawableRes {

    public static final int bg_dialog = 0x7f020001;
    public static final int dialog_loading = 0x7f02004c;
    public static final int ic_launcher = 0x7f02005d;
    public static final int loading_background = 0x7f02006e;
    public static final int xlistview_arrow = 0x7f020131;
}
