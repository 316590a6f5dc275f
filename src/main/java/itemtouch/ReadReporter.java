package itemtouch;

/**
 * Hears a drag that moves a list row from one position to another (the picked-video tray's
 * adapter implements it; its ItemTouchHelper callback calls it).
 */
public interface ReadReporter {
    void onItemMove(int fromPosition, int toPosition);
}
