// Stand-in for the cloud storage SDK (the maker's cloud can't be reached here): transfer settings (none
// matter for a copy on this machine).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
