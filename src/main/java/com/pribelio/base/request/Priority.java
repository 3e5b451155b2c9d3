/*
 * Request priority, where a higher ordinal is taken from the queue first.
 */
package com.pribelio.base.request;

public enum Priority 
{
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
