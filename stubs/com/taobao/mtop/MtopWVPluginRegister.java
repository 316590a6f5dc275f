// Stand-in for the mtop SDK's WindVane plugin registration (com.taobao.mtop.MtopWVPluginRegister): nothing to register.
package com.taobao.mtop;

public class MtopWVPluginRegister {
    public static void register() {
    }
}
