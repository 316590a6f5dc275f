/*
 * Serializable extras of a push message: a message id, a type and a schema string.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class PushExtra implements Serializable{

    public String msgId;

    public String type;

    public String schema;
}
