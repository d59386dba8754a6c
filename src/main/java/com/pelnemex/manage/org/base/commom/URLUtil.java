/*
 * Chooses the base server address for requests from a static server type and a debug flag, unless
 * a host is given as a JVM system property, which overrides both.
 */
package com.pelnemex.manage.org.base.commom;

public class URLUtil {

    public static int serverType = 2;//  服务器版本切换  0本地服务器 1 外网服务器
    // Environment of the third-party SDKs: 0 and 1 (local and external server) use their test app ids.
    public static int environment = serverType;
    public static final String youleUrl = "https://wwwp.member.example/gateway/";

    static boolean isDebug = true;
    /**
     * Read once when the class loads; null when the property is unset.
     */
    static final String host = System.getProperty("manage.server.host");

    public static void init(boolean debug) {
        isDebug = debug;
    }

    public static String getBaseHost(int portURL) {
        // Example: host h and port 8080 give the plain http form of h:8080 with a trailing slash.
        if (host != null) return "http://" + host + ":" + portURL + "/";
        // In each case the debug and release branches return the same string, so isDebug does not
        // change the result; types other than 0, 1 and 3, such as the default 2, take the last
        // branch.
        if (serverType == 0) {//当前本地服务器
            if (isDebug) {
                return "http://192.168.1.8:" + portURL + "/";
            } else {
                return "http://192.168.1.8:" + portURL + "/";
            }
        } else if (serverType == 1) {
            if (isDebug) {
                return "http://203.0.113.10:" + portURL + "/";
            } else {
                return "http://203.0.113.10:" + portURL + "/";
            }

        } else if (serverType == 3) {
            if (isDebug) {
                return "http://192.168.1.8:" + portURL + "/";
            } else {
                return "http://192.168.1.8:" + portURL + "/";
            }

        } else {
            if (isDebug) {
                return "https://www.server.example:" + portURL + "/";
            } else {
                return "https://www.server.example:" + portURL + "/";
            }

        }
    }

    /**
     * 取默认的baseUrl
     */
    public static String getBaseUrl(int portURL) {
        return "" + getBaseHost(portURL);
    }


    /**
     * 会员专区
     */
    public static String WEB_HYQY() {
        if (isDebug) {
        } else {
            return "https://www.member.example/member/my/equity/instructions/";
        }
        return "https://www.member.example/member/my/equity/instructions/";
    }


}
