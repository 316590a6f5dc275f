// Stand-in for the map kit's POI search helper (obfuscated package poisearch): the online POI service is not
// bundled, so a search by request answers, on the main thread, with no places and no pages; tips that carry a point
// are turned into places locally and answered the same way.
package poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchHelper {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void searchPoiByRequest(Context context, PoiSearchRequest request, PoiSearchResultListener listener) {
        answer(listener, new ArrayList<PoiItem>());
    }

    public static void searchPoiByTipList(Context context, List<Tip> tips, PoiSearchResultListener listener) {
        List<PoiItem> items = new ArrayList<>();
        if (tips != null) {
            for (Tip tip : tips) {
                if (tip != null && tip.getPoint() != null) {
                    items.add(new PoiItem(tip.getPoiID(), tip.getPoint(), tip.getName(), tip.getAddress()));
                }
            }
        }
        answer(listener, items);
    }

    private static void answer(final PoiSearchResultListener listener, final List<PoiItem> items) {
        if (listener != null) {
            HANDLER.post(() -> listener.onResult(items, items.isEmpty() ? 0 : 1));
        }
    }

    public interface PoiSearchResultListener {
        void onResult(List<PoiItem> poiItemList, int pageCount);
    }

    public static class PoiSearchRequest {
        private String keyWord;
        private double radius;
        private double latitude;
        private double longitude;
        private String city;
        private int pageSize;
        private int pageNum;
        private boolean withBound = true;

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setWithBound(boolean withBound) {
            this.withBound = withBound;
        }
    }
}
