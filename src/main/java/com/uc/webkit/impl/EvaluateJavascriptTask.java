/*
 * Runnable that evaluates the stored script on the contents obtained from the evaluator,
 * converting the Android ValueCallback into the contents' callback type when it runs.
 */
package com.uc.webkit.impl;

import android.webkit.ValueCallback;

final class EvaluateJavascriptTask implements Runnable {
   final ScriptEvaluator evaluator;
   final String script;
   final ValueCallback callback;

   public EvaluateJavascriptTask(ScriptEvaluator evaluator, String script, ValueCallback callback) {
      this.evaluator = evaluator;
      this.script = script;
      this.callback = callback;
   }

   @Override
   public final void run() {
      ScriptEvaluator.getContents(this.evaluator).a(this.script, CallbackConverter.fromValueCallback(this.callback));
   }
}
