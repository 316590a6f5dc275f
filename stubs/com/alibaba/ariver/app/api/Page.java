// Stand-in for the mini-app engine's page (com.alibaba.ariver.app.api.Page); the engine is not shipped.
package com.alibaba.ariver.app.api;

public interface Page {
    App getApp();
}
