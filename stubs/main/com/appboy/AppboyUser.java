// Stand-in for AppboyUser (Braze SDK com.appboy), which is not served: a no-op with only the
// members this app calls.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {

    AppboyUser() {
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return true;
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        return true;
    }
}
