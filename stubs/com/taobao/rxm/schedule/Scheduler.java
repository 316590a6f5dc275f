// Stand-in for the image pipeline SDK's scheduler type (com.taobao.rxm); the app only passes it along.
package com.taobao.rxm.schedule;

public interface Scheduler {
}
