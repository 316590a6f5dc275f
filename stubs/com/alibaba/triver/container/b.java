// Stand-in for the mini-app container's app manager under its shrunk name (com.alibaba.triver.container.b): the same as AppManager.
package com.alibaba.triver.container;

public class b extends AppManager {
}
