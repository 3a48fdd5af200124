package com.moengage.pushbase.push;

/** Stand-in for MoEngage's push message listener, which apps extend to change how pushes are shown. */
public class PushMessageListener {
}
