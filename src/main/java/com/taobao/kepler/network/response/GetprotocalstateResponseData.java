/*
 * Payload of three int fields plus two enums that pair int codes with constants.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetprotocalstateResponseData implements IMTOPDataObject {
    public int state;
    public int customerType;
    /**
     * Starting at Integer.MIN_VALUE keeps an unassigned sellerType distinguishable from 0.
     */
    public int sellerType = Integer.MIN_VALUE;

    /**
     * Codes 1 to 3, each with a description; the int state field is not converted to this enum
     * here.
     */
    public enum States {
        SUBMITED(1, "已经签署"),
        NON_SUBMITED_CAN(2, "未签署协议，当前登陆者可以签署"),
        NON_SUBMITED_CANNOT(3, "未签署协议，当前登陆者不可以签署");
        public final int value;
        public final String desc;

        States(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }

    public static enum CustomerTypes {
        OLD_BELOW_1_5_0(1),
        NEW_ABOVE_1_5_0(2);

        public final int value;

        CustomerTypes(int value) {
            this.value = value;
        }
    }
}
