// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): the full service, which
// here stores objects the same way as CosXmlSimpleService.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CosXmlService extends CosXmlSimpleService {
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }
}
