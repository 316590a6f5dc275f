/*
 * Unchecked exception built from a message, a cause, or both, so methods that throw it need not
 * declare it.
 */
package com.taobao.uikit.utils.svg;

public class SVGParseException extends RuntimeException {
   private static final long serialVersionUID = 220173845804111714L;

   public SVGParseException(String msg, Throwable cause) {
      super(msg, cause);
   }

   public SVGParseException(String msg) {
      super(msg);
   }

   public SVGParseException(Throwable cause) {
      super(cause);
   }
}
