package com.pelnemex.manage.org.shopstore.kucun.enums;

/**
 * Which part of an item gets focus; ALL focuses the whole item.
 */
public enum HalfType {

	/***
	 * 设置item左半边聚焦
	 */
	LEFT,

	/***
	 * 设置item右边聚焦
	 */
	RIGHT,

	/***
	 * 设置item顶部聚焦
	 */
	TOP,

	/***
	 * 设置item底部聚焦
	 */
	BOTTOM,

	/***
	 * 设置item完全聚焦
	 */
	ALL

}
