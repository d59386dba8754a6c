/*
 * Plain container for query parameters, with public mutable fields and no behaviour; the type list
 * stays null and both dates stay 0 until set.
 */
package com.pelnemex.manage.org.shopstore.backdata.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 后台数据的查询条件,供列表页再次查询
 */
public class PutInStorageParamsModel implements Serializable {
    public String userId;
    public String storeId;
    public String storeName;
    public String fileId;
    public ArrayList<String> type;
    public int startDate;
    public int endDate;
}
