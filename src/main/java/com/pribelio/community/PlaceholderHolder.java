/*
 * Declares an empty final class that has no fields or methods.
 */
package com.pribelio.community;

public final class PlaceholderHolder {}
