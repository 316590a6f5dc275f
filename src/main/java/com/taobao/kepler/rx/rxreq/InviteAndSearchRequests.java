package com.taobao.kepler.rx.rxreq;

/**
 * The screens' name for the invite-code and search-page requests of Version15Req.
 */
public class InviteAndSearchRequests extends Version15Req {
}
