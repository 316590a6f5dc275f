package com.taobao.kepler.ui.activity;

/**
 * 合成构造函数标记。
 * 当合成访问器方法时，Java 编译器创建带有额外参数的构造函数。
 * 这个类指示这种构造函数。
 */
public final class SyntheticConstructorTag {

}
