// Stand-in for the schedule SDK's expression context (obfuscated ss.ExpressionContext): the values an
// expression reads, here the device location (none until set).
package ss;

import com.taobao.android.tschedule.parser.expr.location.LocationInfo;

public class ExpressionContext {
    private LocationInfo location;

    public LocationInfo getLocation() {
        return location;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }
}
