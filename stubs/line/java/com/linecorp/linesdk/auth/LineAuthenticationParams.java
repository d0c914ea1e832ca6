/*
 * Keeps only scopes, unlike the LINE SDK's params.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.Collections;
import java.util.List;

/** Stand-in: the scopes a LINE sign-in asks for. */
public class LineAuthenticationParams {
    public final List<Scope> scopes;

    public LineAuthenticationParams(Builder builder) {
        scopes = builder.scopes;
    }

    public static class Builder {
        List<Scope> scopes = Collections.emptyList();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }
    }
}
