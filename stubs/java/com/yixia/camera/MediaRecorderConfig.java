// Stand-in for the VCamera SDK's MediaRecorderConfig: recording size, time limits (ms), thumbnail
// time and compression flag, parcelable so it can travel in an Intent.
package com.yixia.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaRecorderConfig implements Parcelable {
    private int smallVideoWidth, smallVideoHeight, recordTimeMax, recordTimeMin, captureThumbnailsTime;
    private boolean doH264Compress;

    private MediaRecorderConfig() {
    }

    public int getSmallVideoWidth() {
        return smallVideoWidth;
    }

    public int getSmallVideoHeight() {
        return smallVideoHeight;
    }

    public int getRecordTimeMax() {
        return recordTimeMax;
    }

    public int getRecordTimeMin() {
        return recordTimeMin;
    }

    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    public boolean isDoH264Compress() {
        return doH264Compress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(smallVideoWidth);
        dest.writeInt(smallVideoHeight);
        dest.writeInt(recordTimeMax);
        dest.writeInt(recordTimeMin);
        dest.writeInt(captureThumbnailsTime);
        dest.writeInt(doH264Compress ? 1 : 0);
    }

    public static final Creator<MediaRecorderConfig> CREATOR = new Creator<MediaRecorderConfig>() {
        @Override
        public MediaRecorderConfig createFromParcel(Parcel in) {
            return new Buidler().smallVideoWidth(in.readInt()).smallVideoHeight(in.readInt()).recordTimeMax(in.readInt())
                    .recordTimeMin(in.readInt()).captureThumbnailsTime(in.readInt()).doH264Compress(in.readInt() != 0).build();
        }

        @Override
        public MediaRecorderConfig[] newArray(int size) {
            return new MediaRecorderConfig[size];
        }
    };

    public static class Buidler {
        private final MediaRecorderConfig config = new MediaRecorderConfig();

        public Buidler smallVideoWidth(int width) {
            config.smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            config.smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            config.recordTimeMax = ms;
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            config.recordTimeMin = ms;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            config.captureThumbnailsTime = seconds;
            return this;
        }

        public Buidler doH264Compress(boolean compress) {
            config.doH264Compress = compress;
            return this;
        }

        public MediaRecorderConfig build() {
            return config;
        }
    }
}
