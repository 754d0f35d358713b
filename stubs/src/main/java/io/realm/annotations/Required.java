// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): marks a field that may not hold null (kept
// for the entities; the in-memory store doesn't check it).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
