// Stand-in for the mini-app engine's extra page activities (com.alibaba.triver.container.TriverSubActivity
// and its numbered variants); the engine is not shipped, so no app runs in them.
package com.alibaba.triver.container;

import com.alibaba.triver.TriverActivity;

public class TriverSubActivity extends TriverActivity {
    public static class GarberoSubActivityX extends TriverSubActivity {
    }
}
