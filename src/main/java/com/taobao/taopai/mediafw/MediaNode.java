/*
 * Declares the contract for a node in a media pipeline. The lifecycle calls realize, unrealize,
 * start and stop, and the sendCommand call, return RESULT_* codes, and source and sink ports are
 * linked by index to other endpoints.
 */
package com.taobao.taopai.mediafw;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;

import java.io.Closeable;

public interface MediaNode extends Closeable {

    /**
     * Result codes: a positive value means the call is still in progress, zero means success, and
     * a negative value names the kind of failure.
     */
    int RESULT_IN_PROGRESS = 1;

    int RESULT_SUCCESS = 0;

    int RESULT_INCOMPLETE = -1;

    /**
     * A command is un-supported
     */
    int RESULT_NOT_SUPPORTED = -2;

    /**
     * A command is unable to process a none-exist node
     */
    int RESULT_NODE_NOT_FOUND = -3;

    /**
     * argument(s) of a command is invalid
     */
    int RESULT_INVALID_ARGUMENT = -4;

    /**
     * seek command
     */
    int COMMAND_SEEK = 1;

    int COMMAND_SET_PLAYBACK_STATE = 2;

    int COMMAND_SET_PLAYBACK_RATE = 3;

    int SEEK_MODE_FRAME = 0;

    /**
     * Long.MAX_VALUE serves as the no-timestamp marker, so it cannot also be used as a real
     * timestamp.
     */
    long NO_TIMESTAMP = Long.MAX_VALUE;

    int PLAYBACK_STATE_PAUSED = 0;

    int PLAYBACK_STATE_PLAYING = 1;

    /**
     * Three settled states, plus transitional states that each lie between two adjacent settled
     * ones.
     */
    enum State {
        LOADED,
        IDLE,
        EXECUTING,
        LOADED_TO_IDLE,
        IDLE_TO_LOADED,
        IDLE_TO_EXECUTING,
        EXECUTING_TO_IDLE
    }

    void onHostMessage(int what, int timestamp);
    void onNodeMessage(int what, int value);

    int realize() throws Throwable;
    int unrealize() throws Throwable;
    int start() throws Throwable;
    int stop() throws Throwable;
    int sendCommand(int command, int arg0, int arg1);

    Port getSourcePort(int index);

    void setSourcePortLink(int index, MediaEndpoint port) throws IndexOutOfBoundsException, ClassCastException;

    MediaEndpoint getSinkPort(int index);

    void setSinkPortLink(int index, Port port) throws IndexOutOfBoundsException, ClassCastException;
}
