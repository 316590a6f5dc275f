// Stand-in for the UC Apollo engine's statistic hub (com.uc.media.base.Statistic): holds the app's
// outputter (no native engine is present to emit events).
package com.uc.media.base;

import java.util.HashMap;

public class Statistic {

    public interface Outputter {
        void write(int id, HashMap infos);
    }

    private static Outputter sOutputter;

    public static void setOutputter(Outputter outputter) {
        sOutputter = outputter;
    }
}
