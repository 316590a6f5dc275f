// Stand-in for AndroidAutoSize (me.jessyan.autosize): the marker interface an activity implements
// to keep the system density instead of the adapted one. This build does no density adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
