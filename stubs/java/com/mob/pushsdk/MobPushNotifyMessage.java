// Stand-in for MobPush (not served; the maker's push cloud): a notification message. No push arrives
// here, so no instance is ever made.
package com.mob.pushsdk;

public class MobPushNotifyMessage {
    private String content;

    private MobPushNotifyMessage() {
    }

    public String getContent() {
        return content;
    }
}
