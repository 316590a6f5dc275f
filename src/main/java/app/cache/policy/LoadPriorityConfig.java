/*
 * Holds per-name load settings: schedule, memory-cache and disk-cache priorities plus two boolean
 * flags, each public final and set once by the constructor.
 */
package app.cache.policy;

public class LoadPriorityConfig {
    public final String name;
    public final int schedulePriority;
    public final int memoryCachePriority;
    public final int diskCachePriority;
    public final boolean preloadWithSmall;
    public final boolean scaleFromLarge;

    /**
     * Copies the arguments as given, with no range or null checks.
     */
    public LoadPriorityConfig(String name, int schedulePriority, int memoryCachePriority, int diskCachePriority, boolean preloadWithSmall, boolean scaleFromLarge) {
        this.name = name;
        this.schedulePriority = schedulePriority;
        this.memoryCachePriority = memoryCachePriority;
        this.diskCachePriority = diskCachePriority;
        this.preloadWithSmall = preloadWithSmall;
        this.scaleFromLarge = scaleFromLarge;
    }
}
