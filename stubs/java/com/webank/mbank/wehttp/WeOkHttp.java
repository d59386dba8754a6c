// Stand-in for the WeBank HTTP client bundled with the face SDK (not served): holds its settings.
package com.webank.mbank.wehttp;

public class WeOkHttp {
    private final WeConfig config = new WeConfig();

    public WeConfig config() {
        return config;
    }
}
