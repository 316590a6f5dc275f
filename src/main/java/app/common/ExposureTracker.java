package app.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each list position once, the first time it is on screen when the list comes to rest
 * (and, with a list view given, once its data is marked prepared).
 */
public class ExposureTracker {

    public interface ExposureListener {
        void onTrack(int position);

        int getDataSize();
    }

    private final ExposureListener listener;
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;
    private final Set<Integer> tracked = new HashSet<>();
    private boolean dataPrepared = true;

    public ExposureTracker(ExposureListener listener, LinearLayoutManager layoutManager) {
        this(listener, layoutManager, null);
    }

    public ExposureTracker(ExposureListener listener, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.listener = listener;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    /** Marks the list data as loaded; when it is, the items shown once laid out are reported. */
    public void setDataPrepared(boolean prepared) {
        dataPrepared = prepared;
        if (prepared && recyclerView != null) {
            recyclerView.post(this::trackExposureOfItemWhenIDLE);
        }
    }

    public void trackExposureOfItemWhenIDLE() {
        if (!dataPrepared || listener == null || layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), listener.getDataSize() - 1);
        if (first < 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            if (tracked.add(i)) {
                listener.onTrack(i);
            }
        }
    }
}
