// Stand-in for an obfuscated web engine task class (org.chromium.base.task.p_2): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.base.task;

public class p_2 {
}
