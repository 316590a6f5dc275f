/*
 * A pooled key object: fill() sets its three parts from positional arguments, and clean() resets
 * them before reuse. equals and hashCode both compare all three parts, so two instances filled
 * alike match as map keys.
 */
package app.metric;

import pool.Poolable;

/**
 * A monitor point of a module (with an optional sub point), pooled through PoolManager and used as
 * the key of EventCache's map.
 */
public class Metric implements Poolable {
    private String module;
    private String monitorPoint;
    private String subMonitorPoint;

    public String getModule() {
        return module;
    }

    public String getMonitorPoint() {
        return monitorPoint;
    }

    @Override
    public void clean() {
        // Clears every part, so a reused instance carries no key from its last use.
        module = null;
        monitorPoint = null;
        subMonitorPoint = null;
    }

    @Override
    public void fill(Object... args) {
        // Missing trailing arguments become null, so fill("net", "rt") leaves the sub point null;
        // a non-String argument throws ClassCastException.
        module = args.length > 0 ? (String) args[0] : null;
        monitorPoint = args.length > 1 ? (String) args[1] : null;
        subMonitorPoint = args.length > 2 ? (String) args[2] : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Metric)) return false;
        Metric m = (Metric) o;
        // Objects.equals treats two null parts as equal, so metrics without a sub point still
        // match.
        return java.util.Objects.equals(module, m.module)
                && java.util.Objects.equals(monitorPoint, m.monitorPoint)
                && java.util.Objects.equals(subMonitorPoint, m.subMonitorPoint);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals; calling fill or clean on an instance while it is a
        // map key changes its hash and makes it unreachable.
        return java.util.Objects.hash(module, monitorPoint, subMonitorPoint);
    }
}
