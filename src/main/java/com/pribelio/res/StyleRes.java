package com.pribelio.res;

/**
 * Holds integer identifiers of style and theme resources as constants.
 */
public final class StyleRes {

    public static final int AppBaseTheme = 0x7f090000;
    public static final int AppTheme = 0x7f090001;
    public static final int LoadingDialogStyle = 0x7f090002;
}
