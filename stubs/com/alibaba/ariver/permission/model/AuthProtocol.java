// Stand-in for the mini-app permission module's protocol entry (com.alibaba.ariver.permission.model.AuthProtocol):
// a named agreement and the link to its text.
package com.alibaba.ariver.permission.model;

import java.io.Serializable;

public class AuthProtocol implements Serializable {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
