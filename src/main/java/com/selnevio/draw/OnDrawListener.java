package com.selnevio.draw;

/**
 * The map's name for DrawCallback.
 */
public interface OnDrawListener extends DrawCallback {
}
