// Stand-in for WeChat's sign-in service of the app's API server: an auth code maps to a WeChat user's info.
package com.ixnorel.pocketrubbing.stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Auth codes issued for tests; each code is good once, as the real service's are. */
public class WeChat {
    private final Map<String, Map<String, Object>> codes = new HashMap<>();
    private final String headimgurl;

    WeChat(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /** Issues an auth code standing for the WeChat user (openid, nickname); the app gets it from WXEntryActivity. */
    public synchronized String issueCode(String openid, String nickname) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("openid", openid);
        info.put("nickname", nickname);
        info.put("headimgurl", headimgurl);
        info.put("sex", 1);
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, info);
        return code;
    }

    /** The user info behind the code (used up), or null for an unknown code. */
    synchronized Map<String, Object> userInfo(String code) {
        return code == null ? null : codes.remove(code);
    }
}
