package com.taobao.kepler;

/**
 * The name some screens import for {@link ValueParser}.
 */
public class NumberUtils extends ValueParser {
}
