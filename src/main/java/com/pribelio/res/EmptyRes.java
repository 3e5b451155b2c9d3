package com.pribelio.res;

/**
 * Declares a final class with no members, so it holds no identifiers.
 */
public final class EmptyRes {
}
