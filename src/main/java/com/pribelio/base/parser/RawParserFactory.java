/*
 * Process-wide registry that maps a type key to a RawParser. The first getInstance call creates
 * the factory and seeds the passthrough parser under "NO_TYPE". Later registerParsers calls add or
 * replace entries by each parser's getType value, and getParser looks them up.
 */
package com.pribelio.base.parser;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 解析器工厂类，所有解析器都在这里注册，子类解析器和默认解析器
 * 在该工厂类中注册
 *
 */
public class RawParserFactory {

	private static RawParserFactory instance = null;

	/** 所有的解析器. */
	protected static Map parsers = new ConcurrentHashMap();

	public static synchronized RawParserFactory getInstance() {
		if (instance == null) {
			instance = new RawParserFactory();
			// 注册基础解析器
			parsers.put("NO_TYPE", new PassthroughParser());
		}
		return instance;
	}

	/** 私有构造器. */
	private RawParserFactory() {
	}

	/**
	 * 获取解析器.
	 * 
	 * @param requestType 解析器类型
	 * @return 相应的解析器
	 */
	public final RawParser getParser(final String requestType) {
		RawParser parser;
		// A null or empty type falls back to the passthrough parser, while any other key that is
		// not registered yields null.
		if (TextUtils.isEmpty(requestType)) {
			Log.e("RawParserFactory", "unexpect dataType:"
					+ (requestType == null ? "null" : requestType));
			parser = (RawParser) parsers.get("NO_TYPE");
		} else {
			parser = (RawParser) parsers.get(requestType);
		}
		return parser;
	}

	/**
	 * 注册解析器.
	 * 
	 * @param parserList 解析器列表
	 */
	public void registerParsers(final List parserList)
	{
		for (Iterator iterator = parserList.iterator(); iterator.hasNext();)
		{
			RawParser parser = (RawParser) iterator.next();
			// A parser whose type is already present replaces the earlier one, including the
			// "NO_TYPE" entry.
			parsers.put(parser.getType(), parser);
		}

	}
}
