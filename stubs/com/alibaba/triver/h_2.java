// Stand-in for the mini-app engine's launcher under its shrunk name (com.alibaba.triver.h_2): the same as Triver.
package com.alibaba.triver;

public class h_2 extends Triver {
}
