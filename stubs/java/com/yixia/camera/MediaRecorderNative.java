// Stand-in for the VCamera SDK's MediaRecorderNative: the recorder RecordActivity makes; all its
// (stand-in) behaviour is in MediaRecorderBase.
package com.yixia.camera;

public class MediaRecorderNative extends MediaRecorderBase {
}
