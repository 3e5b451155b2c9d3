package com.pribelio.base.util;

/**
 * Same logger as com.pribelio.base.log.Logger, under its other name.
 */
public class Logger extends com.pribelio.base.log.Logger {
}
