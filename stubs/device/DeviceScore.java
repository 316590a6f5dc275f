// Stand-in for the maker's device-scoring SDK (device.DeviceScore): level and score from the CPU count of this device
// (level 0 high, 1 middle, 2 low; score out of 100).
package device;

public class DeviceScore {

    public static int getDeviceLevel() {
        int cpus = Runtime.getRuntime().availableProcessors();
        return cpus >= 8 ? 0 : cpus >= 4 ? 1 : 2;
    }

    public static int getDeviceScore() {
        int level = getDeviceLevel();
        return level == 0 ? 90 : level == 1 ? 70 : 40;
    }
}
