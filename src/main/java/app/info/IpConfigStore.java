/*
 * Singleton that stores an IP address and a hot-change flag in KeyValueStore. Reads return an
 * empty string and false when the values were never saved.
 */
package app.info;

import app.utils.KeyValueStore;

public class IpConfigStore {

    public static IpConfigStore instance;

    public static synchronized IpConfigStore getInstance(){
        if (instance == null) {
            instance = new IpConfigStore();
        }
        return instance;
    }

    public String getIPAddress() {
        return KeyValueStore.readString("IPAddress", "");
    }

    /**
     * These are two separate writes, and the unsynchronized getters can read between them.
     */
    public synchronized void saveConfig(String IPAddress, boolean useAppxHotChange){
            KeyValueStore.writeString("IPAddress", IPAddress);
            KeyValueStore.writeBoolean("useAppxHotChange", useAppxHotChange);
    }

    public boolean useAppxHotChange(){
         return KeyValueStore.readBoolean("useAppxHotChange", false);
    }
}
