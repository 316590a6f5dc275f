package com.taobao.kepler.utils;

/**
 * The name some views convert dimensions by; the conversions are DensityUtils'.
 */
public class DimenUtil extends DensityUtils {
}
