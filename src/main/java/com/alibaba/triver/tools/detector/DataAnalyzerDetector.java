package com.alibaba.triver.tools.detector;

/**
 * The data analyzer is the UT analytics SDK; the check is UtInitDetector's (initialised in this
 * process).
 */
public class DataAnalyzerDetector extends UtInitDetector {
}
