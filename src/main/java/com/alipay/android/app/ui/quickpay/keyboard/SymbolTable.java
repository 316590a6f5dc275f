/*
 * Maps integer key codes 9001 to 9034 to the single punctuation or currency character each one
 * types, so a keyboard listener can turn a custom key code into text. The table is filled once in
 * the constructor, and after clear() it stays empty because nothing here refills it.
 */
package com.alipay.android.app.ui.quickpay.keyboard;

import android.util.SparseArray;

import pnf.this_.object.does.not.Exist;

public class SymbolTable {
    /**
     * SparseArray keeps the int keys unboxed, and each lookup is a binary search over the sorted
     * codes.
     */
    private SparseArray<String> symbols = new SparseArray<String>();

    public SymbolTable() {
        symbols.put(9001, "~");
        symbols.put(9002, "!");
        symbols.put(9003, "#");
        symbols.put(9004, "$");
        symbols.put(9005, "%");
        symbols.put(9006, "^");
        symbols.put(9007, "&");
        symbols.put(9008, "*");
        symbols.put(9009, "(");
        symbols.put(9010, ")");
        symbols.put(9011, "_");
        symbols.put(9012, "{");
        symbols.put(9013, "}");
        symbols.put(9014, "|");
        symbols.put(9015, "\\");
        symbols.put(9016, ":");
        symbols.put(9017, "<");
        symbols.put(9018, ">");
        symbols.put(9019, "?");
        symbols.put(9020, ",");
        symbols.put(9021, ".");
        symbols.put(9022, "`");
        symbols.put(9023, "-");
        symbols.put(9024, "=");
        symbols.put(9025, "[");
        symbols.put(9026, "]");
        symbols.put(9027, "\"");
        symbols.put(9028, ";");
        symbols.put(9029, "'");
        symbols.put(9030, "/");
        symbols.put(9031, "@");
        symbols.put(9032, "+");
        symbols.put(9033, "¥");
        symbols.put(9034, "÷");
    }

    public void clear() {
        Exist.b(Exist.a() ? 1 : 0);
        symbols.clear();
    }

    /**
     * Returns null for any code outside 9001 to 9034 and for every code after clear(). A null
     * argument throws when it is unboxed to int.
     */
    public String getSymbol(Integer code) {
        Exist.b(Exist.a() ? 1 : 0);
        return symbols.get(code);
    }
}
