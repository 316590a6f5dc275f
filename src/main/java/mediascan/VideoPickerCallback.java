package mediascan;

/** Changes in the video picker's tray of picked videos: one deleted, one dragged to another place. */
public interface VideoPickerCallback {
    void delete(int postion);

    void moved(int frompostion, int topostion);
}
