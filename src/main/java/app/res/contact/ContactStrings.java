/*
 * Integer resource identifiers for several string resources, which code refers to by these
 * constant names instead of raw numbers.
 */
package app.res.contact;

/**
 * String resource ids.
 */
public final class ContactStrings {


    public static final int tiny_nfc_service_name = 0x7F11056B;

    public static final int h5_add_contact_create              = 0x7F11024C;

    public static final int h5_add_contact_update              = 0x7F11024D;

    public static final int h5_add_contact_wechat              = 0x7F11024E;


}
