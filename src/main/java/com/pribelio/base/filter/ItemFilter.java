package com.pribelio.base.filter;

/**
 * Same request option as com.pribelio.base.api.ItemFilter, under its other name.
 */
public interface ItemFilter extends com.pribelio.base.api.ItemFilter {
}
