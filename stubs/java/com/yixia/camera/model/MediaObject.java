// Stand-in for the VCamera SDK's MediaObject: one recording session, its parts (timed with
// SystemClock.elapsedRealtime) and the paths of its encoded video and thumbnail inside its own
// output folder.
package com.yixia.camera.model;

import android.os.SystemClock;

import com.yixia.camera.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaObject {
    public static class MediaPart {
        long startTime = SystemClock.elapsedRealtime();
        long endTime = -1;

        /** In ms; a part still being recorded counts up to now. */
        public int getDuration() {
            return (int) ((endTime < 0 ? SystemClock.elapsedRealtime() : endTime) - startTime);
        }

        public void stop() {
            if (endTime < 0) {
                endTime = SystemClock.elapsedRealtime();
            }
        }
    }

    private final String key;
    private final String outputDirectory;
    private final List<MediaPart> parts = new ArrayList<>();

    public MediaObject(String key, String outputDirectory) {
        this.key = key;
        this.outputDirectory = outputDirectory;
    }

    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        parts.add(part);
        return part;
    }

    /** Total of the parts, in ms. */
    public int getDuration() {
        int total = 0;
        for (MediaPart p : parts) {
            total += p.getDuration();
        }
        return total;
    }

    public String getOutputTempTranscodingVideoPath() {
        return outputDirectory + File.separator + key + ".mp4";
    }

    public String getOutputVideoThumbPath() {
        return outputDirectory + File.separator + key + ".jpg";
    }

    public void removeAllPart() {
        parts.clear();
    }

    /** Drops the parts and the output folder with everything in it. */
    public void delete() {
        parts.clear();
        FileUtils.deleteDir(new File(outputDirectory));
    }
}
