// Stand-in for the split-install SDK's plugin manager (obfuscated name a_2). Split installs are not
// offered here, so nothing implements it.
package com.alibaba.android.split.manager;

public interface a_2 {
}
