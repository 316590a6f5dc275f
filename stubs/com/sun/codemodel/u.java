// Stand-in for the code model library's type reference (shortened name u): a named type that prints its name.
package com.sun.codemodel;

public abstract class u {
    public abstract String name();

    public void a(JFormatter f) {
        f.p(name());
    }
}
