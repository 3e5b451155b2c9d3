package com.pribelio.base.image;

import android.content.Context;

/**
 * 图片加载管理：准备横幅等使用的内存图片缓存。Universal Image Loader 的配置由应用自己设置
 * （ModelApplication），这里不初始化它，以免其配置被忽略。
 */
public class ImageLoaderManager {

	private static ImageLoaderManager instance;

	private ImageLoaderManager() {
	}

	public static synchronized ImageLoaderManager getInstance() {
		if (instance == null) {
			instance = new ImageLoaderManager();
		}
		return instance;
	}

	public void init(Context context) {
		ImageCache.getInstance();
	}
}
