// Stand-in for org.chromium.url.Origin: the web engine's security origin of a navigation's initiator; only passed on here.
package org.chromium.url;

public class Origin {
}
