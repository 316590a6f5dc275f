// Stand-in for the mini-app container's accessor group (com.alibaba.ariver.kernel.api.security.Group); no members are called.
package com.alibaba.ariver.kernel.api.security;

public class Group {
}
