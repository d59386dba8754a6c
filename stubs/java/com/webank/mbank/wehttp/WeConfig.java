// Stand-in for the WeBank HTTP client bundled with the face SDK (not served): its settings. The app
// sends no request through this client, so timeouts and log level are accepted and dropped.
package com.webank.mbank.wehttp;

public class WeConfig {
    WeConfig() {
    }

    public WeConfig timeout(long connect, long read, long write) {
        return this;
    }

    public WeConfig log(WeLog.Level level) {
        return this;
    }
}
