/*
 * Builds a new cache object on each get, sized from the heap limit the runtime reports.
 */
package app.support;

import java.util.concurrent.TimeUnit;

public final class MemoryCacheFactory implements E2.g_2 {
    public static final long CHECK_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5L);

    @Override
    public final Object get() {
        // maxMemory can exceed the int range, so it is capped before the cast.
        int size = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // 1, 2 or 4 MiB depending on the heap limit
        int cacheSize = size < 33554432 ? (size < 16777216 ? 1048576 : 2097152) : 4194304;
        // The last argument is an eighth of the cache size: a 20 MiB heap gives 2097152 and
        // 262144.
        size = cacheSize / 8;
        return new k_2(cacheSize, Integer.MAX_VALUE, cacheSize, CHECK_INTERVAL_MS, size);
    }
}
