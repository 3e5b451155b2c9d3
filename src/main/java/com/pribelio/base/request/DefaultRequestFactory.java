/*
 * Concrete factory returned by RequestFactory.getInstance; it inherits createRequest unchanged.
 */
package com.pribelio.base.request;

class DefaultRequestFactory extends RequestFactory
{

    DefaultRequestFactory()
    {
    }
}
