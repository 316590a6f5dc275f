// Stand-in for AndroidAutoSize's marker (me.jessyan.autosize.internal.CancelAdapt): screens that opt out of size adapting.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
