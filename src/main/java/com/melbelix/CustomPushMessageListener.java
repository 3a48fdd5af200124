package com.melbelix;

import com.moengage.pushbase.push.PushMessageListener;

/**
 * The app's push message listener, registered with MoEngage at start-up. It keeps MoEngage's
 * default handling.
 */
public class CustomPushMessageListener extends PushMessageListener {
}
