// Stand-in for the code model library's printable part (shortened name be): writes itself to a formatter.
package com.sun.codemodel;

public interface be {
    void a(JFormatter f);
}
