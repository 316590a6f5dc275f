// Stand-in for the upload SDK's progress observer (observer.UploadObserver): an rxjava2 Observer of the upload percentage.
package observer;

public interface UploadObserver<T> extends io.reactivex.Observer<T> {
}
