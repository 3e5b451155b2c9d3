/*
 * Marker type for requests that BaseLoader.execute can queue.
 */
package com.pribelio.base.request;

public interface Deliverable
{

}
