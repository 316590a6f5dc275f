// Stand-in for the web-socket client library's traffic record (perf.TrafficConsumeInfo); printers log its toString().
package perf;

public class TrafficConsumeInfo {
}
