// Stand-in for the sign-in SDK's registration model (com.ali.user.mobile.rpc.register.model.CountryCodeContextResult).
package com.ali.user.mobile.rpc.register.model;

public class CountryCodeContextResult {
    public java.util.List<com.ali.user.mobile.register.adapter.RegionInfo> countrycodes;
}
