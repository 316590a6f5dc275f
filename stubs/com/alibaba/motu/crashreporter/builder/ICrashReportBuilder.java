// Stand-in for the crash reporter SDK's report builder (com.alibaba.motu.crashreporter.builder.ICrashReportBuilder).
package com.alibaba.motu.crashreporter.builder;

public interface ICrashReportBuilder {
}
