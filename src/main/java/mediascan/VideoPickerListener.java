package mediascan;

/** Taps on the video picker's grid: a cell clicked, and a video checked or unchecked. */
public interface VideoPickerListener {
    void itemclicked(int postion);

    void checked(int postion, boolean checked);
}
