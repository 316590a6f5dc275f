// Stand-in for the code model library's defined class (shortened name aa): a class by its full name.
package com.sun.codemodel;

public class aa extends u {
    private final String fullName;

    public aa(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public String name() {
        return fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    public String fullName() {
        return fullName;
    }
}
