/*
 * Declares a public class with no fields or methods.
 */
package com.pribelio.base.update;

public class UpdateState {
}
