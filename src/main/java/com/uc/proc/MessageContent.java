package com.uc.proc;

/**
 * Result of a manifest service probe (ServiceUtils.testServiceEnabled): count is the status (0 for
 * success, else the failure code), serviceName the class prefix probed and serviceClass the number of
 * declared services (-1 when no count key was given).
 */
final class MessageContent {
    final int count;
    final String serviceName;
    final int serviceClass;

    MessageContent(int count, String serviceName, int serviceClass) {
        this.count = count;
        this.serviceName = serviceName;
        this.serviceClass = serviceClass;
    }
}
