// Stand-in for the TMS (themis) container's adapter registry: an entry names an adapter type and
// makes its implementation on first use.
package adapter;

public class AdapterRegistry {

    public interface Factory {
        Object create();
    }

    public static class Entry {
        public final Class<?> type;

        public Entry(Class<?> type) {
            this.type = type;
        }

        public Object get() {
            return null;
        }
    }

    public static class LazyEntry extends Entry {
        private final Factory factory;
        private Object instance;

        public LazyEntry(Class<?> type, Factory factory) {
            super(type);
            this.factory = factory;
        }

        @Override
        public synchronized Object get() {
            if (instance == null) {
                instance = factory.create();
            }
            return instance;
        }
    }
}
