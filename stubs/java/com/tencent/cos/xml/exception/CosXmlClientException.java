// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): a failure on this side,
// such as a source file that can't be read.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
