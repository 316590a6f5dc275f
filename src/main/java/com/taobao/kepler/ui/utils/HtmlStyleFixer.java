/*
 * Produces a javascript: URL string that, when loaded into a page, makes each img open a
 * custom-scheme URL carrying its src and caps it at page width, then strips fixed widths from div,
 * section, p and table elements and forces their text to wrap. The string is built once and kept
 * in a static field.
 */
package com.taobao.kepler.ui.utils;

import android.text.TextUtils;

public class HtmlStyleFixer {
    private static String[] tagNames = {"div", "section", "p", "table"};
    private static String cachedScript;

    // Builds (once) a script that makes images clickable and fits images and block tags to the page width.
    public static String fix() {
        // isEmpty is true for null, so the first call falls through and builds the script; later
        // calls return the stored copy.
        if (!TextUtils.isEmpty(cachedScript)) {
            return cachedScript;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("javascript: (function(){");
        builder.append("console.log(\"start fix img style\");");
        builder.append("var objs = document.getElementsByTagName('img');");
        builder.append("for (var i = 0; i < objs.length; i++) {");
        builder.append("objs[i].onclick = function() {");
        builder.append("window.location.href = 'exampleapp://openimg?src=' + this.src;};");
        builder.append("objs[i].setAttribute(\"style\", \"max-width:100%;display:block\");");
        builder.append("console.log(objs[i].getAttribute(\"style\"));");
        builder.append("}");
        builder.append("console.log(\"end fix img style\");");

        builder.append("console.log(\"start fix tags\");");
        for (String tag : tagNames) {
            // One loop is emitted per tag name; JavaScript var lets els and i be redeclared in
            // each.
            builder.append("var els = document.getElementsByTagName(\"").append(tag).append("\");");
            builder.append("for (var i = 0; i < els.length; ++i) { els[i].removeAttribute(\"width\");");
            builder.append("els[i].style.width=\"\";");
            builder.append("els[i].style.wordWrap=\"break-word\";");
            builder.append("els[i].style.wordBreak=\"break-all\"; }");
        }
        builder.append("console.log(\"end fix tags\");");
        builder.append("console.log(\"done fix learn msg detail html style\");");
        builder.append("})()");
        cachedScript = builder.toString();
        return cachedScript;
    }
}
