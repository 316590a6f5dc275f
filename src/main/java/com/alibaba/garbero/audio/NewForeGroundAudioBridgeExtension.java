package com.alibaba.garbero.audio;

/**
 * The foreground audio implementation chosen for canvas-engine apps, widgets and apps with
 * "enableAudioAlign"; it takes the same actions on the same per-ID players.
 */
public class NewForeGroundAudioBridgeExtension extends ForeGroundAudioBridgeExtension {
}
