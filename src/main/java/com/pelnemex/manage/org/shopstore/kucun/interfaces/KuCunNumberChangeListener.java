/*
 * A callback with no arguments and no result; implementers act in changeTheNumber alone.
 */
package com.pelnemex.manage.org.shopstore.kucun.interfaces;

public interface KuCunNumberChangeListener {

	void changeTheNumber();

}
