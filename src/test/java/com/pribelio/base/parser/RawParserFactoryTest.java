/*
 * Checks that RawParserFactory finds each registered parser by the type it reports from getType. A
 * null type yields a pass-through parser that returns the content unchanged, and an unregistered
 * type yields null.
 */
package com.pribelio.base.parser;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.pribelio.base.request.RequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RawParserFactoryTest {

	/**
	 * The parser's output "type:content" shows which registered parser handled the call; for
	 * example, parser("Friends") turns "x" into "Friends:x".
	 */
	static RawParser parser(final String type) {
		return new RawParser() {
			public String getType() {
				return type;
			}

			public Object parse(Context context, RequestConfig config, String content) {
				return type + ":" + content;
			}
		};
	}

	@Test
	public void handsEachRegisteredParserItsType() {
		RawParserFactory factory = RawParserFactory.getInstance();
		factory.registerParsers(Arrays.asList(parser("Friends"), parser("Photos")));
		// The context and request config are null because these parsers never read them.
		assertEquals("Friends:x", factory.getParser("Friends").parse(null, null, "x"));
		assertEquals("Photos:x", factory.getParser("Photos").parse(null, null, "x"));
		// no type falls back to the pass-through parser; an unknown type has none
		assertEquals("x", factory.getParser(null).parse(null, null, "x"));
		assertNull(factory.getParser("Unknown"));
	}
}
