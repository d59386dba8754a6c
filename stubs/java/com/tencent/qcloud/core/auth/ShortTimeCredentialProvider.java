// Stand-in for the cloud storage SDK's credentials (the maker's cloud can't be reached here): uploads are
// stored on this machine, so the key pair and its lifetime are not used.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {
    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
    }
}
