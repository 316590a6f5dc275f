// Stand-in for the pack-upload SDK's send result (network.SendResult): the HTTP status of one POST.
package network;

public class SendResult {
    public final int statusCode;

    public SendResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }
}
