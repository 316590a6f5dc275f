// Stand-in for the mini-app engine's page record (com.taobao.windmill.rt.runtime.WMLPageObject): the engine is not
// part of this build, so no page records exist.
package com.taobao.windmill.rt.runtime;

public class WMLPageObject {
}
