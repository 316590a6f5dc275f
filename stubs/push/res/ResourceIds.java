// Stand-in for the vendor push SDK's resource-id holder (push.res.ResourceIds): the channel name string.
package push.res;

public final class ResourceIds {
    public static final int system_default_channel = com.taobao.kepler.R.string.system_default_channel;
}
