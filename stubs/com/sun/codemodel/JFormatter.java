// Stand-in for the code model library's source formatter (com.sun.codemodel.JFormatter, as the shortened
// build the tree names): writes text and newlines to a writer; in the collecting pass (not printing) it only
// records the types it is handed.
package com.sun.codemodel;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.LinkedHashSet;
import java.util.Set;

public class JFormatter {
    private final PrintWriter out;
    private boolean printing;
    private final Set<u> referenced = new LinkedHashSet<>();

    public JFormatter(Writer w) {
        out = w instanceof PrintWriter ? (PrintWriter) w : new PrintWriter(w);
        printing = true;
    }

    public boolean isPrinting() {
        return printing;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
    }

    public Set<u> referencedTypes() {
        return referenced;
    }

    public JFormatter p(String s) {
        if (printing) {
            out.print(s);
        }
        return this;
    }

    public JFormatter nl() {
        if (printing) {
            out.println();
            out.flush();
        }
        return this;
    }

    public JFormatter g(u type) {
        if (printing) {
            type.a(this);
        } else {
            referenced.add(type);
        }
        return this;
    }

    public JFormatter g(be part) {
        part.a(this);
        return this;
    }
}
