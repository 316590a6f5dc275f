// Stand-in for the PHA SDK's channel to the host's own abilities (com.taobao.pha.core.IExternalMethodChannel);
// the stand-in container calls none of them.
package com.taobao.pha.core;

public interface IExternalMethodChannel {
}
