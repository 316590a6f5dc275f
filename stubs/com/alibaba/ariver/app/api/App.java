// Stand-in for the mini-app engine's running app (com.alibaba.ariver.app.api.App); the engine is not shipped.
package com.alibaba.ariver.app.api;

public interface App {
}
