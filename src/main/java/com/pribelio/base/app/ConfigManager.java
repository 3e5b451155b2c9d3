package com.pribelio.base.app;

/**
 * Same configuration as AppConfig, under its other name.
 */
public class ConfigManager extends AppConfig {
}
