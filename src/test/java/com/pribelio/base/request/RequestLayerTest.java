/*
 * Tests three parts of the request layer. A ListDataLoader's request result reaches its listener
 * on the main looper and fills the loader's items. StringRequest decodes the body with the charset
 * from the Content-Type header. A RequestQueue serves higher priority first and equal priorities
 * in arrival order.
 */
package com.pribelio.base.request;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.pribelio.base.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RequestLayerTest {

	@Test
	public void loaderGetsTheParsedResultOnTheMainLooper() throws Exception {
		// A one-element array lets the anonymous listener record the thread it was called on.
		final Thread[] completedOn = new Thread[1];
		ListDataLoader loader = new ListDataLoader(null) {
			@Override
			protected Deliverable createDeliverable() {
				// The request's parse ignores its data and returns a fixed two-item list, so only
				// delivery to the loader and its listener is exercised.
				return new ListenerRequest(RuntimeEnvironment.getApplication(), this) {
					@Override
					public Response parse(Object data) {
						return Response.success(Arrays.asList("a", "b"));
					}
				};
			}
		};
		loader.addListener(new RequestListener() {
			public void onComplete() {
				completedOn[0] = Thread.currentThread();
			}

			public void onError(Throwable error) {
			}
		});
		loader.execute();
		// await runs the main looper until the listener has fired, for at most five seconds. A
		// result posted to the main thread is delivered only while that looper runs.
		await(() -> completedOn[0] != null);
		assertSame(Looper.getMainLooper().getThread(), completedOn[0]);
		assertEquals(2, loader.getItemCount());
		assertEquals("b", loader.getItem(1));
	}

	@Test
	public void stringRequestDecodesWithTheHeaderCharset() throws Exception {
		// parseNetworkResponse returns null because only parseResponseString is under test.
		StringRequest request = new StringRequest(null, "http://www.service.example/", null, null) {
			@Override
			protected com.android.volley.Response parseNetworkResponse(NetworkResponse response) {
				return null;
			}
		};
		// These characters encode differently in GBK and UTF-8, so the text comes back equal only
		// if the header's charset is used.
		byte[] body = "朋友".getBytes("GBK");
		assertEquals("朋友", request.parseResponseString(new NetworkResponse(body,
				Collections.singletonMap("Content-Type", "text/plain; charset=GBK"))));
		// A charset name that does not exist yields an empty string rather than an exception.
		assertEquals("", request.parseResponseString(new NetworkResponse(body,
				Collections.singletonMap("Content-Type", "text/plain; charset=no-such"))));
	}

	static Request request(final String name, final Priority priority) {
		return new ListenerRequest(null, null) {
			public Priority getPriority() {
				return priority;
			}

			public Response parse(Object data) {
				return Response.success(name);
			}
		};
	}

	@Test
	public void queueServesHigherPriorityFirstThenInArrivalOrder() throws Exception {
		// The list is synchronized because postResponse may run on a queue thread while the test
		// thread reads its size.
		final List<Object> served = Collections.synchronizedList(new ArrayList<Object>());
		RequestQueue queue = new RequestQueue(1, new ResponseDelivery() {
			public void postResponse(Request request, Response response) {
				served.add(response.result);
			}
		});
		// All three requests are queued before start(), so the serving order depends only on
		// priority and arrival. The HIGH request, added last, is served first, and the two NORMAL
		// ones keep their order.
		queue.add(request("first", Priority.NORMAL));
		queue.add(request("second", Priority.NORMAL));
		queue.add(request("urgent", Priority.HIGH));
		queue.start();
		await(() -> served.size() >= 3);
		queue.stop();
		assertEquals(Arrays.asList("urgent", "first", "second"), served);
	}
}
