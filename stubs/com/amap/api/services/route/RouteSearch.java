// Stand-in for the map vendor's route search (com.amap.api.services.route.RouteSearch): the online route service is
// not bundled, so each search answers its listener, on the main thread, with no result and the code NO_SERVICE.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    /**
     * Not one of the SDK's result codes, so callers that test for its success code 1000 always see
     * a failure.
     */
    public static final int NO_SERVICE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        // The listener field is read when the posted call runs, not when the search is made.
        answer(() -> listener.onBusRouteSearched(null, NO_SERVICE));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        answer(() -> listener.onDriveRouteSearched(null, NO_SERVICE));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        answer(() -> listener.onRideRouteSearched(null, NO_SERVICE));
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        answer(() -> listener.onWalkRouteSearched(null, NO_SERVICE));
    }

    /**
     * Nothing is posted without a listener, so a search made before setRouteSearchListener never
     * gets an answer.
     */
    private void answer(Runnable call) {
        if (listener != null) {
            handler.post(call);
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        public final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        public final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class BusRouteQuery {
        public final FromAndTo fromAndTo;
        public final int mode;
        public final String city;
        public final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }
    }

    public static class DriveRouteQuery {
        public final FromAndTo fromAndTo;
        public final int mode;
        public final List<LatLonPoint> passedByPoints;
        public final List<List<LatLonPoint>> avoidPolygons;
        public final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }
}
