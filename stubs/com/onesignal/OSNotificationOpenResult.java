// Stand-in for the push client's opened notification (see OneSignal.java): its title, text and
// image URL (null when it has none).
package com.onesignal;

public class OSNotificationOpenResult {
    public final String title;
    public final String body;
    public final String bigPicture;

    public OSNotificationOpenResult(String title, String body, String bigPicture) {
        this.title = title;
        this.body = body;
        this.bigPicture = bigPicture;
    }
}
