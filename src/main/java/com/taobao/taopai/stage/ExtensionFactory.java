package com.taobao.taopai.stage;

/**
 * Makes an extension of a stage for its host.
 */
public interface ExtensionFactory<H, T> {

    T create(H host);
}
