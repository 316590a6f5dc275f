// Stand-in for the web-socket client library's performance record (perf.PerfInfo); printers log its toString().
package perf;

public class PerfInfo {
}
