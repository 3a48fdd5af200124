package com.criteo.publisher;

import com.criteo.publisher.b0.b;

/** Stand-in for the Criteo ad SDK's dependency provider: its one instance holds the redirect helper. */
public class s {
    private static final s instance = new s();
    private final b redirection = new b();

    public static s c() {
        return instance;
    }

    public b T0() {
        return redirection;
    }
}
