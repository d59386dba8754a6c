// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): the storage service, which
// keeps objects under the app's files dir, in cos/<bucket>/<object path>.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;

public class CosXmlSimpleService {
    private final Context context;
    private final CosXmlServiceConfig config;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public File objectFile(String bucket, String cosPath) {
        return new File(new File(context.getFilesDir(), "cos/" + bucket), cosPath);
    }

    public boolean isDebuggable() {
        return config.debuggable;
    }
}
