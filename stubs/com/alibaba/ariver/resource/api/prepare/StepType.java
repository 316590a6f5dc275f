// Stand-in for the mini-app container's prepare-step kinds (com.alibaba.ariver.resource.api.prepare.StepType).
package com.alibaba.ariver.resource.api.prepare;

public enum StepType {
    SETUP, OFFLINE
}
