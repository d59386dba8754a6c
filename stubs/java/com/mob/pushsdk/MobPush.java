// Stand-in for MobPush (not served; the maker's push cloud): no push is received. The alias and tags
// are kept and each change is confirmed to the receivers on the main thread (operation 1 = set,
// error 0; no context, as no SDK set-up gives one). The registration id is made on this device, once
// per process.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobPush {
    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final String registrationId = UUID.randomUUID().toString().replace("-", "");
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String alias;

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static void setPushReceiver(MobPushReceiver receiver) {
        receivers.clear();
        receivers.add(receiver);
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
        main.post(() -> {
            for (MobPushReceiver r : receivers) r.onAliasCallback(null, alias, 1, 0);
        });
    }

    public static void addTags(String[] newTags) {
        final String[] all;
        synchronized (tags) {
            tags.addAll(Arrays.asList(newTags));
            all = tags.toArray(new String[0]);
        }
        main.post(() -> {
            for (MobPushReceiver r : receivers) r.onTagsCallback(null, all, 1, 0);
        });
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        main.post(() -> callback.onCallback(registrationId));
    }
}
