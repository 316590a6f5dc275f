// Stand-in for the account-binding SDK's service (com.ali.user.open.ucc.UccService).
package com.ali.user.open.ucc;

public interface UccService {
    void setUccDataProvider(UccDataProvider provider);
}
