// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): a request's result; accessUrl
// is where the stored object can be loaded again.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
