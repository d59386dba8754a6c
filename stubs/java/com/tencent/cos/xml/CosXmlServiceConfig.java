// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): service settings. The
// region has no meaning for files stored on this machine; debuggable logs each stored upload.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final boolean debuggable;

    private CosXmlServiceConfig(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public static class Builder {
        private boolean debuggable;

        public Builder setRegion(String region) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(debuggable);
        }
    }
}
