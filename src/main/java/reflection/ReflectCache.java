/*
 * Keeps a reflected method in a static field for reuse; the private constructor blocks instances,
 * and the field is null until assigned.
 */
package reflection;

import java.lang.reflect.Method;

/** Reflected members looked up once and kept. */
public final class ReflectCache {
    /** android.app.ActivityThread.currentApplication(), once looked up. */
    public static Method currentApplicationMethod;

    private ReflectCache() {}
}
