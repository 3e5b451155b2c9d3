/*
 * Holds the integer identifier of one animation resource as a constant.
 */
package com.pribelio.res;

public final class AnimRes {

    public static final int tutorail_rotate = 0x7f040000;
}
