// Stand-in for the video SDK's material-request cache policy type (material.base.MaterialRequestPolicy).
package com.taobao.taopai2.material.base;

public enum MaterialRequestPolicy {
}
