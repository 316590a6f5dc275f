package app.rpc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app key comes from the first gateway pattern of the config that matches the URL. */
@RunWith(RobolectricTestRunner.class)
public class RpcCallHelperTest {

    @Test
    public void appKeyByGatewayPattern() {
        assertEquals("rpc-sdk-online", RpcCallHelper.getAppKey("https://mobilegw.shulidata.com/mgw.htm"));
        assertEquals("YOUR_APP_KEY", RpcCallHelper.getAppKey("http://bkmobilegw.test.net/mgw.htm"));
        assertEquals("", RpcCallHelper.getAppKey("https://example.org/mgw.htm"));
        assertEquals("", RpcCallHelper.getAppKey(""));
    }
}
