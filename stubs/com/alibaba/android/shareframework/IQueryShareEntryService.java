// Stand-in for the share framework's entry query service (com.alibaba.android.shareframework.IQueryShareEntryService),
// handed to plugins when they describe themselves.
package com.alibaba.android.shareframework;

public interface IQueryShareEntryService {
}
