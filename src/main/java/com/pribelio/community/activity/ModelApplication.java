/*
 * Does app-wide setup in two BaseApplication hooks. initCustom loads community.properties and
 * initialises AppPreferences. When an SD card is mounted, it also builds appPath from the external
 * storage root plus the apppath property and creates that folder. initAfterCreate turns on
 * logging, initialises DatabaseManager and AppConfig, configures the global ImageLoader and
 * registers eight response parsers with RawParserFactory in one call.
 */
package com.pribelio.community.activity;

import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selnevio.data.DatabaseManager;
import com.selnevio.thjd.shuili.AppConfig;
import com.pribelio.base.app.AppPreferences;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.app.ConfigManager;
import com.pribelio.base.log.Logger;
import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.base.util.FileUtils;
import com.pribelio.community.parser.AnonymityMessageParser;
import com.pribelio.community.parser.FriendListParser;
import com.pribelio.community.parser.HistoryLocationParser;
import com.pribelio.community.parser.ListenFriendParser;
import com.pribelio.community.parser.LocalFriendParser;
import com.pribelio.community.parser.MemoryPhotoParser;
import com.pribelio.community.parser.SearchFriendParser;
import com.pribelio.community.parser.UserInfoParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ModelApplication extends BaseApplication {

	/**
	 * Stays empty when no SD card is mounted.
	 */
	public String appPath = "";

	@Override
	protected void initCustom() {
		ConfigManager.getInstance().load(context, "community.properties");
		AppPreferences.init(context);
		Properties properties = ConfigManager.getInstance().getProperties();
		String appFolder = properties.getProperty("apppath");

		if (com.pribelio.base.util.StorageUtils.isSdCardMounted()) {

			String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

			// Example: root "/storage/emulated/0" and folder "app" give "/storage/emulated/0/app".
			appPath = sdRoot + File.separatorChar + appFolder;
			createSdCardDir(sdRoot, appFolder);
		} else {
		    Logger.log("BaseApplication", "没有SD卡!");
		}

	}

	@Override
	protected void initAfterCreate() {
	    Logger.enabled = true;
		DatabaseManager.getInstance().init(context);
		// AppConfig has to be loaded before configureImageLoader, which builds its cache folder
		// from AppConfig.communityDir.
		AppConfig.load(context);
		configureImageLoader();
		RawParserFactory parserFactory = RawParserFactory.getInstance();

		List parsers = new ArrayList();
		parsers.add(new FriendListParser());
		parsers.add(new LocalFriendParser());
		parsers.add(new MemoryPhotoParser());
		parsers.add(new HistoryLocationParser());
		parsers.add(new UserInfoParser());
		parsers.add(new ListenFriendParser());
		parsers.add(new AnonymityMessageParser());
		parsers.add(new SearchFriendParser());
		parserFactory.registerParsers(parsers);
	}

	

	private void createSdCardDir(String sdRoot, String appFolder) {
		// ensureDirectory's result only decides whether the success log is written. A failure is
		// not reported.
		if (FileUtils.ensureDirectory(sdRoot + File.separator + appFolder)) {
		    Logger.log("BaseApplication", "成功创建SD卡目录" + appFolder);
		}
	}

	private void configureImageLoader() {
		// The disk cache folder is AppConfig.communityDir with "/Cache" appended.
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, AppConfig.communityDir + "/Cache");

		// Decoded images kept in memory are capped at 480x800. The memory cache holds 2 × 1024 ×
		// 1024 = 2,097,152 bytes and the disk cache 50 × 1024 × 1024 = 52,428,800 bytes. Up to 3
		// threads load images, and LIFO serves the most recently requested image first.
		// CacheKeyConverter names the cached files, and downloads time out after 5000 ms to
		// connect and 30000 ms to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.memoryCacheExtraOptions(480, 800)
		.threadPoolSize(3)
		.threadPriority(3)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // 设置缓存的图片大小2M
		.memoryCacheSize(2 * 1024 * 1024)
		.diskCacheSize(50 * 1024 * 1024) // 设置50M磁盘空间
		.diskCacheFileNameGenerator(new CacheKeyConverter(this))
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.diskCacheFileCount(100)
		.diskCache(new UnlimitedDiskCache(cacheDir)) // 设置图片存放位置
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(this, 5000, 30000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
		.writeDebugLogs()
		.build();

		ImageLoader.getInstance().init(config);

		ImageLoader.getInstance().init(config);
	}

}
