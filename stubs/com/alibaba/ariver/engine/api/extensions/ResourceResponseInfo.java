// Stand-in for the mini-app engine's resource response record (com.alibaba.ariver.engine.api.extensions.ResourceResponseInfo);
// no members are called.
package com.alibaba.ariver.engine.api.extensions;

public class ResourceResponseInfo {
}
