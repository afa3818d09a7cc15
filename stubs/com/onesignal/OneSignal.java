// Stand-in for the push client (its SDK needs Firebase messaging versions that are not served).
// It keeps the handler that init registered; openNotification plays the push service handing it
// a notification that the user opened.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Only stores the handler here; the library's init also registers the device for push.
         */
        public void init() {
            notificationOpenedHandler = handler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void openNotification(String title, String body, String bigPicture) {
        if (notificationOpenedHandler != null)
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(title, body, bigPicture));
    }
}
