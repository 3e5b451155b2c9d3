package com.pribelio.res;

/**
 * Holds integer identifiers of string resources as compile-time constants. The text itself is
 * looked up at run time through a call such as Context.getString(id), so these constants carry no
 * text. The 27 values cover 0x7f080000 to 0x7f08001a once each, so no two names share an
 * identifier.
 */
public final class StringRes {

    public static final int about_error_not_found_file = 0x7f08000c;
    public static final int about_title = 0x7f08000b;
    public static final int cancel = 0x7f08000a;
    public static final int feedback_error = 0x7f08000e;
    public static final int feedback_success = 0x7f08000f;
    public static final int feedback_title = 0x7f08000d;
    public static final int generic_error = 0x7f080008;
    public static final int generic_server_down = 0x7f080007;
    /**
     * The five global_* entries take the values 0x7f080000 to 0x7f080004, though the file lists
     * them alphabetically rather than in value order.
     */
    public static final int global_error_params = 0x7f080001;
    public static final int global_no_space = 0x7f080004;
    public static final int global_please_insert_sdcard = 0x7f080003;
    public static final int global_please_use_wifi = 0x7f080002;
    public static final int global_uploading = 0x7f080000;
    public static final int no_internet = 0x7f080006;
    public static final int recommand_title = 0x7f080010;
    public static final int update = 0x7f080009;
    public static final int update_force = 0x7f080005;
    /**
     * All ten xlistview_* entries hold the consecutive values 0x7f080011 to 0x7f08001a, after
     * every other string in this class.
     */
    public static final int xlistview_footer_hint_normal = 0x7f080015;
    public static final int xlistview_footer_hint_ready = 0x7f080016;
    public static final int xlistview_header_hint_loading = 0x7f080013;
    public static final int xlistview_header_hint_normal = 0x7f080011;
    public static final int xlistview_header_hint_ready = 0x7f080012;
    public static final int xlistview_header_last_time = 0x7f080014;
    public static final int xlistview_not_updated_yet = 0x7f080018;
    public static final int xlistview_time_error = 0x7f080019;
    public static final int xlistview_updated_at = 0x7f080017;
    public static final int xlistview_updated_just_now = 0x7f08001a;
}
