// Stand-in for MobPush (not served; the maker's push cloud): a pass-through message. No push arrives
// here, so no instance is ever made.
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private MobPushCustomMessage() {
    }
}
