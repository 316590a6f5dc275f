package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;

/**
 * The page's marker-collision setting: markers closer than collisionDistance (dp) on screen collide.
 */
public class MarkerCollision implements Serializable {
    public double collisionDistance;
}
