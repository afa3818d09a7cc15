/*
 * Turns an opened push notification into a Story and shows it in ReaderActivity. It keeps the
 * Context given at construction and starts the activity from it when the push client calls
 * notificationOpened.
 */
package com.evlavel.Grammar.helper;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.evlavel.Grammar.activity.ReaderActivity;
import com.evlavel.Grammar.model.Story;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private Context context;

    public MyNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    // Opens the pushed story in the reader; id 0 marks a story from the server.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Story story = new Story();
        story.setId(0);
        story.setTitle(result.title);
        story.setStory(result.body);
        story.setImage(result.bigPicture);
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra("story", story);
        // The context is not known to be an activity, and Android needs a new task when an
        // activity is started from outside one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
