package com.pribelio.res;

/**
 * Holds integer identifiers of layout resources as constants; each names a layout that an inflater
 * can turn into views.
 */
public final class LayoutRes {

    public static final int notifi_layout = 0x7f030028;
    public static final int xlistview_footer = 0x7f030054;
    public static final int xlistview_header = 0x7f030055;
}
