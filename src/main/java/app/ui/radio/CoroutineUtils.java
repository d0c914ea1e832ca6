package app.ui.radio;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's registry of shared objects by the interface they serve: a module registers its
 * objects at its start, and callers look them up by that type.
 */
public final class CoroutineUtils {

    private static final Map<Class<?>, Object> registry = new HashMap<>();

    private CoroutineUtils() {
    }

    public static synchronized <T> void register(T instance, Class<T> type) {
        registry.put(type, instance);
    }

    /** Dagger's checks, for the graphs that the coupon screens wire by hand. */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
