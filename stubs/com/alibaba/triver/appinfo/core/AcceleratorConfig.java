// Stand-in for the mini-app engine's app-info accelerator settings (com.alibaba.triver.appinfo.core.AcceleratorConfig),
// kept as JSON by AppInfoCenter; the engine stand-in reads no field of it.
package com.alibaba.triver.appinfo.core;

public class AcceleratorConfig {
}
