// Stand-in for the mini-app container's JS-API permission check answer
// (com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult); no members are called.
package com.alibaba.ariver.kernel.api.security;

public class ApiPermissionCheckResult {
}
