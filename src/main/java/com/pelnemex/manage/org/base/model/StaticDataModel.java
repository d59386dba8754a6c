package com.pelnemex.manage.org.base.model;

import java.io.Serializable;

/**
 * 静态数据表
 */
public class StaticDataModel implements Serializable {
}
