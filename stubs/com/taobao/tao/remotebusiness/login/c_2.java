// Stand-in for the mtop business layer's login context as its newer login entry hands it out
// (com.taobao.tao.remotebusiness.login, obfuscated c): the same fields as the login context b.
package com.taobao.tao.remotebusiness.login;

public class c_2 extends b {
}
