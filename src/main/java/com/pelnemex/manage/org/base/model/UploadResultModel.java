/*
 * Upload reply holding the uploaded file addresses; data starts as an empty list.
 */
package com.pelnemex.manage.org.base.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传结果
 */
public class UploadResultModel implements Serializable {
    public List<String> data = new ArrayList<>();  //上传后的文件地址
}
