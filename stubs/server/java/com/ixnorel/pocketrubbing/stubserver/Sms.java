// Stand-in for the SMS gateway of the app's API server: it "sends" a code by printing it and keeps it.
package com.ixnorel.pocketrubbing.stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** Random 4-digit codes per phone; a code is good once, and only the last one sent counts. */
public class Sms {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();

    synchronized void send(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        pending.put(phone, code);
        sent.put(phone, code);
        System.out.println("[SMS] " + phone + ": " + code);
    }

    /** Uses up the pending code of the phone when it matches. */
    synchronized boolean check(String phone, String code) {
        if (code == null || !code.equals(pending.get(phone))) {
            return false;
        }
        pending.remove(phone);
        return true;
    }

    /** The last code sent to the phone (also after it was used), or null. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }
}
