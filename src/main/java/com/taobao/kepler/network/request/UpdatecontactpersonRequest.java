/*
 * Holds the contact fields for the mtop.kepler.accountservice.updatecontactperson call as public
 * fields, each null until set, alongside its call name, version and ecode and session flags.
 */
package com.taobao.kepler.network.request;

public class UpdatecontactpersonRequest extends BaseRequest {
    public UpdatecontactpersonRequest() {
    }
    public String API_NAME = "mtop.kepler.accountservice.updatecontactperson";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public  String extMap = null;
    public  String mobilePhone = null;
    public  String nickName = null;
    public  String name = null;
    public  String email = null;
}
