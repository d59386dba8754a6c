package com.pelnemex.manage.org.base.commom;

/**
 * A value kept in CommomValue's cache.
 */
public class CacheValue {
}
