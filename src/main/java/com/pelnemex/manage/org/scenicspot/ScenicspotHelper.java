/*
 * Declares an empty public class that holds no fields, state or behaviour.
 */
package com.pelnemex.manage.org.scenicspot;

public class ScenicspotHelper {
}
