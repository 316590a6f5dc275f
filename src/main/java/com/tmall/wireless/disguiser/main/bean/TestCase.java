package com.tmall.wireless.disguiser.main.bean;

/** One mock test-case group of the mock list: id, name, whether it is open, and how many cases it holds. */
public class TestCase {
    public String id;
    public String name;
    public Integer isOpenCase;
    public int c;
}
