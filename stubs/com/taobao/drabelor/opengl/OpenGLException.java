// Stand-in for the GL layer's GL error (drabelor.opengl.OpenGLException): a GL call left an error.
package com.taobao.drabelor.opengl;

public class OpenGLException extends RuntimeException {
    public OpenGLException(String message) {
        super(message);
    }
}
