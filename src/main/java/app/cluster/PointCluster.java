/*
 * Keeps a sliding window of at most maxPoints coordinates, together with running sums of their
 * latitudes and longitudes. The average position can then be read without rescanning the list. add
 * appends a point and drops the oldest one once the window overflows. getFocusPoint divides the
 * sums by the current count.
 */
package app.cluster;

import java.util.ArrayList;
import java.util.List;

import app.map3.LatLngWrapper;

/**
 * 点集合
 */
public class PointCluster {

    //点集合
    public List<LatLngWrapper> points;
    //总的纬度数据
    public double latitudeSum;
    //总的经度数据
    public double longitudeSum;
    //最多保留的点数
    public int maxPoints;

    public PointCluster(int maxLimitPoints) {
        // A limit of 1 or less becomes 1, so the window always keeps at least the newest point.
        maxPoints = maxLimitPoints <= 1 ? 1 : maxLimitPoints;
        points = new ArrayList<>();
    }

    //添加点
    public void add(LatLngWrapper latLng) {
        if (latLng == null) {
            return;
        }

        latitudeSum += latLng.getLatitude();
        longitudeSum += latLng.getLongitude();
        points.add(latLng);

        //超过最大条数，则移除最老的点
        if(points.size() > maxPoints) {
            // The list and the sums drop the same point, so they stay in step. For example, with
            // max 2, adding latitudes 10, 20 and 30 leaves points 20 and 30 with a sum of 50.
            LatLngWrapper oldLatLngWrapper = points.get(0);
            latitudeSum -= oldLatLngWrapper.getLatitude();
            longitudeSum -= oldLatLngWrapper.getLongitude();
            points.remove(0);
        }
    }

    //获取所有点的平均位置
    public LatLngWrapper getFocusPoint() {
        int size = points.size();
        if (size == 0) {
            return null;
        }

        double latitude = latitudeSum / size;
        double longitude = longitudeSum / size;
        // The oldest point still kept is passed as source, along with the averaged coordinates.
        LatLngWrapper source = points.get(0);
        return new LatLngWrapper(source, latitude, longitude);
    }

}
