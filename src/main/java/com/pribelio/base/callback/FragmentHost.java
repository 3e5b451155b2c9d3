package com.pribelio.base.callback;

/**
 * Same host callback as com.pribelio.base.fragment.FragmentHost, under its other name.
 */
public interface FragmentHost extends com.pribelio.base.fragment.FragmentHost {
}
