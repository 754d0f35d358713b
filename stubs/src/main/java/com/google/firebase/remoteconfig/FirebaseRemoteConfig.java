// Stand-in for Firebase Remote Config (not served by the registry): one process-wide instance
// holding the values set on it; a key with no value reads as the remote-config defaults
// ("", 0, false), as before the first fetch.
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, String> values = new ConcurrentHashMap<>();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  /** Sets (or with null, clears) the value a key reads as; used by start commands and tests. */
  public void setValue(String key, Object value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, String.valueOf(value));
    }
  }

  public String getString(String key) {
    String value = values.get(key);
    return value == null ? "" : value;
  }

  public long getLong(String key) {
    String value = values.get(key);
    if (value == null) return 0L;
    try {
      return Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  public boolean getBoolean(String key) {
    String value = values.get(key);
    return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
  }
}
