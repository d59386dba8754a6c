// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): a failure reported by the
// service, which a store on this machine never reports.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
}
