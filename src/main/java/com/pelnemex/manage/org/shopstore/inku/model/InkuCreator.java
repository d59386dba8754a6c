package com.pelnemex.manage.org.shopstore.inku.model;

import java.io.Serializable;

/**
 * 入库时选择的生产厂家
 */
public class InkuCreator implements Serializable {
}
