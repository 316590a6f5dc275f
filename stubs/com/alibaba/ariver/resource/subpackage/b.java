// Stand-in for the mini-app container's sub-package downloader (com.alibaba.ariver.resource.subpackage.b, obfuscated
// name); no members are called.
package com.alibaba.ariver.resource.subpackage;

public class b {
}
