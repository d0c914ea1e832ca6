package com.linecorp.linesdk;

/** Stand-in of the LINE SDK's sign-in scope (the SDK is not served here). */
public final class Scope {
    public static final Scope PROFILE = new Scope("profile");

    public final String code;

    private Scope(String code) {
        this.code = code;
    }
}
