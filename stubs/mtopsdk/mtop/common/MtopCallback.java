// Stand-in for the mtop SDK's callback interfaces (mtopsdk.mtop.common.MtopCallback).
package mtopsdk.mtop.common;

public interface MtopCallback {
    interface MtopFinishListener extends MtopListener {
        void onFinished(MtopFinishEvent event, Object context);
    }

    interface MtopProgressListener extends MtopListener {
        void onDataReceived(MtopProgressEvent event, Object context);
    }

    interface MtopHeaderListener extends MtopListener {
        void onHeader(MtopHeaderEvent event, Object context);
    }

    /** A stream call gets the whole answer as one frame, then the finish. */
    interface MtopStreamListener extends MtopListener {
        void onReceiveData(MtopFinishEvent event, Object context);

        void onFinish(MtopFinishEvent event, Object context);
    }
}
