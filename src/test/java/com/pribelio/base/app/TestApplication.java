package com.pribelio.base.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Application for the base tests: loads the properties in initCustom as ModelApplication does,
 * and records the order of the start steps.
 */
public class TestApplication extends BaseApplication {

	public final List<String> steps = new ArrayList<String>();

	@Override
	protected void initPreferences() {
		steps.add("preferences");
		super.initPreferences();
	}

	@Override
	protected void initLogger() {
		steps.add("logger");
		super.initLogger();
	}

	@Override
	protected void initCustom() {
		steps.add("custom");
		ConfigManager.getInstance().load(context, "community.properties");
		AppPreferences.init(context);
	}

	@Override
	protected void initImageLoader() {
		steps.add("imageLoader");
		super.initImageLoader();
	}

	@Override
	protected void initConfigManager() {
		steps.add("config");
		super.initConfigManager();
	}

	@Override
	protected void initAppHelper() {
		steps.add("appHelper");
		super.initAppHelper();
	}

	@Override
	protected void initAfterCreate() {
		steps.add("after");
	}
}
