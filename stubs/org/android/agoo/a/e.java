// Stand-in for the push SDK's obfuscated report record (org.android.agoo.a.e).
package org.android.agoo.a;

public class e {
    public String msgIds;
    public String messageSource;
    public String msgStatus;
}
