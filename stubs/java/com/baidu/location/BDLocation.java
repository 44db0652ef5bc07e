// Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient reports it, with the
// result code, position, city and address; parcelable so it can travel in an Intent.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation implements Parcelable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType;
    double latitude;
    double longitude;
    String city;
    String addrStr;
    String locationDescribe;
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    List<Poi> poiList;

    /**
     * Package-private here, whereas Baidu's BDLocation has a public no-argument constructor, so
     * app code cannot build one itself.
     */
    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getTime() {
        return time;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    /** The position comes from a setting, so it is taken as exact, still and on the ground. */
    public float getRadius() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    /**
     * Always 0 in this stub, whereas Baidu's SDK reports the number of satellites used for a GPS
     * fix.
     */
    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The place list is not carried over. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(addrStr);
        dest.writeString(locationDescribe);
        dest.writeString(time);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.locType = in.readInt();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.city = in.readString();
            l.addrStr = in.readString();
            l.locationDescribe = in.readString();
            l.time = in.readString();
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
