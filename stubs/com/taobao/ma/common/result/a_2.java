// Stand-in for the code-scan SDK's decode result (com.taobao.ma.common.result): the kind and text of a code.
package com.taobao.ma.common.result;

public class a_2 {
    private final MaType type;
    private final String text;

    public a_2(MaType type, String text) {
        this.type = type;
        this.text = text;
    }

    public MaType getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
