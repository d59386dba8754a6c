/*
 * Declares an empty generic class with no fields or methods.
 */
package com.pelnemex.manage.org.base.refresh;

public class RefreshAction<T> {
}
