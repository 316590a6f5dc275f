// Stand-in for the media SDK's charge-item bean (com.taobao.android.taopai.charge.data.TpChargeBean): the
// element type of the charge failure list; no caller reads a member.
package com.taobao.android.taopai.charge.data;

public class TpChargeBean {
}
