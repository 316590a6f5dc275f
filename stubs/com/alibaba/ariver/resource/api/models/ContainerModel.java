// Stand-in for the mini-app container's container info (com.alibaba.ariver.resource.api.models.ContainerModel).
package com.alibaba.ariver.resource.api.models;

import java.io.Serializable;

public class ContainerModel implements Serializable {
}
