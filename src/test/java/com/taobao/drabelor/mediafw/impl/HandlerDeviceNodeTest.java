package com.taobao.drabelor.mediafw.impl;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import render.gl.RenderQueue;

@RunWith(RobolectricTestRunner.class)
public class HandlerDeviceNodeTest {

    /** A message of the same id pending for another node on the queue does not drop this node's. */
    @Test
    public void twoNodesOnOneQueueEachGetTheirMessage() {
        RenderQueue queue = new RenderQueue(0, Looper.getMainLooper(), null, null);
        HandlerDeviceNode first = new HandlerDeviceNode(null, queue);
        HandlerDeviceNode second = new HandlerDeviceNode(null, queue);
        first.sendMessage(MediaNodeBase.MSG_PROCESS);
        second.sendMessage(MediaNodeBase.MSG_PROCESS);
        assertTrue(queue.getHandler().hasMessages(MediaNodeBase.MSG_PROCESS, second));
    }
}
