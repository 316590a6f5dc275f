package utils;

/**
 * Whether the mini-app environment is set up: 0 not yet, 1 what a launch needs, 2 all of it.
 */
public class TriverInitializer {
    private static volatile int sInitStatus = 0;

    public interface InitCallback {
        void onNecessaryInitSuccess();

        void onCompleteInitSuccess();

        void onInitFail();
    }

    public static int getInitStatus() {
        return sInitStatus;
    }

    public static void setInitStatus(int status) {
        sInitStatus = status;
    }
}
