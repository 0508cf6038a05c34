// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt: the marker an activity implements to keep
// the system's own dp (the stand-in build has no AutoSize, so nothing is adapted anyway).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
