// Stand-in for the mini-app container's prepare step (com.alibaba.ariver.resource.api.prepare.PrepareStep): one step of a kind.
package com.alibaba.ariver.resource.api.prepare;

public interface PrepareStep {
    StepType getType();
}
