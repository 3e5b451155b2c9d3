/*
 * One queued load: the URL to fetch, the callback to notify, and the loader that created it.
 */
package com.pribelio.base.image;

import java.net.URL;

final class ImageRequest {

	final ImageLoader owner;

	public URL url;
	public ImageCallback listener;

	ImageRequest(ImageLoader owner) {
		this.owner = owner;
	}

}
