// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): the request a result
// belongs to (callers only receive it).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
