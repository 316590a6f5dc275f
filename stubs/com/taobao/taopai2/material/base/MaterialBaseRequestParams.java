// Stand-in for the video SDK's base class of material-request parameters (material.base.MaterialBaseRequestParams).
package com.taobao.taopai2.material.base;

import java.io.Serializable;

public class MaterialBaseRequestParams implements Serializable {
}
