// Stand-in for the anti-trojan device check (com.taobao.infsword.client.IAntiTrojan): a device service, so a plain stand-in that does nothing.
package com.taobao.infsword.client;

import android.content.Context;

public interface IAntiTrojan {
    void init(Context context, String account, String appKey);

    abstract class Stub implements IAntiTrojan {
        public static IAntiTrojan createInstance() {
            return new IAntiTrojan() {
                @Override
                public void init(Context context, String account, String appKey) {
                }
            };
        }
    }
}
