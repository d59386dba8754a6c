// Stand-in for the WeBank HTTP client bundled with the face SDK (not served): log levels.
package com.webank.mbank.wehttp;

public final class WeLog {
    public enum Level { BODY }
}
