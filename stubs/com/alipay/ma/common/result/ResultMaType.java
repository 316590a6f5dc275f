// Stand-in for the code-scan engine's result kinds (com.alipay.ma.common.result.ResultMaType): each kind
// with the engine's type number (as the app's classifier reads them) and its sub-kind (none here: 0).
package com.alipay.ma.common.result;

public enum ResultMaType {
    PRODUCT(0), QR(1), EXPRESS(2), MEDICINE(2), TB_ANTI_FAKE(1), DM(1024), PDF417(2048), ARCODE(65536);

    private final int type;

    ResultMaType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getDiscernType() {
        return 0;
    }
}
