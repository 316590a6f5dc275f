// Stand-in for one of the code-scan SDK's result parsers (com.taobao.ma.g.b); the decoder below needs no parser.
package com.taobao.ma.g.b;

public class a_2 {
}
