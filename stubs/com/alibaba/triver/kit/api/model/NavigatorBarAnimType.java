// Stand-in for the mini-app kit's navigation-bar show/hide animation kind: none, fade or slide.
package com.alibaba.triver.kit.api.model;

public enum NavigatorBarAnimType {
    NULL,
    ALPHA,
    TRANS
}
