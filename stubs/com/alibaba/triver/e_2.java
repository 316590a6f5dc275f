// Stand-in for the mini-app kit's obfuscated view-id holder (com.alibaba.triver.e_2), taken from R.
package com.alibaba.triver;

public class e_2 {
    public static final int trv_fragment_container = com.taobao.kepler.R.id.trv_fragment_container;
}
