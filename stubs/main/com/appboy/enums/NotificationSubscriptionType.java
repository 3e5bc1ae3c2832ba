// Stand-in for NotificationSubscriptionType (Braze SDK com.appboy.enums), which is not served.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    OPTED_IN,
    SUBSCRIBED,
    UNSUBSCRIBED
}
