/*
 * Implements a hostname verifier whose verify returns false for every hostname and session.
 */
package com.ixnorel.pocketrubbing.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SafeHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {

        return false;
    }
}
