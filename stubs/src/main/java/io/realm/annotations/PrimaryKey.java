// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): marks the field that keys a stored class (a save with the same key replaces).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
