// Stand-in for the mini-app engine's page-scroll listener (com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback).
package com.alibaba.ariver.engine.api.bridge.model;

public interface ScrollChangedCallback {
}
