// Stand-in for the network SDK's response holder (anetwork.channel.aidl.NetworkResponse).
package anetwork.channel.aidl;

import java.util.List;
import java.util.Map;

public class NetworkResponse {
    private Map<String, List<String>> connHeadFields;
    private int statusCode;
    private byte[] bytedata;

    public Map<String, List<String>> getConnHeadFields() {
        return connHeadFields;
    }

    public void setConnHeadFields(Map<String, List<String>> connHeadFields) {
        this.connHeadFields = connHeadFields;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
    }
}
