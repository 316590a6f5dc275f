// Stand-in for the PHA SDK's downgrade reasons (com.taobao.pha.core.controller.DowngradeType).
package com.taobao.pha.core.controller;

public enum DowngradeType {
    MANIFEST_DATA_EMPTY, UC_NOT_READY, WORKER_LOAD_FAILED, FRAGMENT_ATTACH_FAILED, EMPTY_CONTEXT
}
