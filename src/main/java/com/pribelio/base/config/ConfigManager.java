package com.pribelio.base.config;

import com.pribelio.base.app.AppConfig;

/**
 * Same configuration as AppConfig, under its other name.
 */
public class ConfigManager extends AppConfig {
}
