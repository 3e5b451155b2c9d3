/*
 * Stand-in for the proj.4 Java binding's PJException (the native library is not served); see PJ.
 */
package org.proj4;

public class PJException extends Exception {
	public PJException(String message) {
		super(message);
	}
}
