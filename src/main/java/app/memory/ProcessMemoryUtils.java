package app.memory;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads a process's virtual memory size from /proc.
 */
public class ProcessMemoryUtils {

    /** VmSize of the process in kB, or -1 when /proc can't be read. */
    public static int getVmSizeForPid(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmSize:")) {
                    return Integer.parseInt(line.substring(7).trim().split("\\s+")[0]);
                }
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }
}
