// Stand-in for the mini-app engine's page-load description (com.alibaba.ariver.engine.api.bridge.model.LoadParams).
package com.alibaba.ariver.engine.api.bridge.model;

public class LoadParams {
}
