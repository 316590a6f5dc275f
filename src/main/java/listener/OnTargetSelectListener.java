package listener;

/**
 * Told which report target the user picked in a chart header's target list.
 */
public interface OnTargetSelectListener {
    void onItemSelected(int position);
}
