// Stand-in for the method-hooking engine's callback (com.taobao.android.dexposed.XC_MethodHook): the
// before/after hooks and the call they see (arguments, receiver, result).
package com.taobao.android.dexposed;

public abstract class XC_MethodHook {
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Object thisObject;
        public Object[] args;
        private Object result;
        private boolean returnEarly;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            this.returnEarly = true;
        }

        public boolean returnEarly() {
            return returnEarly;
        }
    }
}
