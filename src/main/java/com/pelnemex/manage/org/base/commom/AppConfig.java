package com.pelnemex.manage.org.base.commom;

/**
 * App settings. The object storage keys are left empty: the app is given no real keys.
 */
public class AppConfig {
    /** Server of the common api, user and resource requests. */
    public static final String BaseUrl = URLUtil.getBaseUrl(8090);
    /** Picture upload (multipart form), replying {resCode, resMsg, data: [addresses]}. */
    public static final String UPLOADIMG_URL = BaseUrl + "api/common/upload";
    /** SharedPreferences file of the default values. */
    public static final String SHAREPREFERENCES = "default";

    /** Object storage (COS) region and keys. */
    public static final String region = "ap-shanghai";
    public static final String secretId = "";
    public static final String secretKey = "";

    /** Province abbreviations and letters of licence plates. */
    public static final String[] proName = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    public static final String[] abcName = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
