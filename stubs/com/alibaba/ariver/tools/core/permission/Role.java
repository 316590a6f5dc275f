// Stand-in for the dev-tools user role (com.alibaba.ariver.tools.core.permission.Role).
package com.alibaba.ariver.tools.core.permission;

public enum Role {
    DEVELOPER, TESTER
}
