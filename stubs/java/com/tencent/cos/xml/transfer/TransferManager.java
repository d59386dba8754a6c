// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): starts uploads, which copy
// the file into the service's store on a background thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId resumes a multipart upload in the real service; a local copy has nothing to resume. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask();
        task.start(srcPath, service.objectFile(bucket, cosPath), service.isDebuggable());
        return task;
    }
}
