// Stand-in for the mini-app container's generated extension-point owner (com.alibaba.ariver.apt.PermissionExtOpt4): it owns one
// fast-path point implementation of this package. The stand-in container makes its points through ExtensionPoint's
// proxy, so no owner is built; no members are called.
package com.alibaba.ariver.apt;

class PermissionExtOpt4 {
}
