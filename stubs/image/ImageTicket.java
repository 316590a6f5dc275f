// Stand-in for the image library's fetch ticket (phenix-style): cancels a fetch so its listeners hear nothing.
package image;

import io.reactivex.disposables.Disposable;

public class ImageTicket implements Disposable {
    private final Disposable fetch;

    ImageTicket(Disposable fetch) {
        this.fetch = fetch;
    }

    public boolean cancel() {
        boolean running = !fetch.isDisposed();
        fetch.dispose();
        return running;
    }

    @Override
    public void dispose() {
        fetch.dispose();
    }

    @Override
    public boolean isDisposed() {
        return fetch.isDisposed();
    }
}
