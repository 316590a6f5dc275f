// Stand-in for one of the code-scan SDK's result parsers (com.taobao.ma.c.a); the decoder below needs no parser.
package com.taobao.ma.c.a;

public class a_2 {
}
