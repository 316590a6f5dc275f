/*
 * Parameters for looking up contact persons, filtered by a name string; both name and extMap start
 * null until a caller sets them.
 */
package com.taobao.kepler.network.request;

/**
 * findcontactpersons
 */
public class FindcontactpersonsRequest extends BaseRequest{
    public String API_NAME = "mtop.kepler.accountservice.findcontactpersons";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;


	/** 
		额外参数
	*/
	public String extMap = null;

	/** 
		联系人名称
	*/
	public String name = null;

}
