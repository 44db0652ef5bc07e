// Place list behind the Baidu location and search stand-ins (com.baidu.*): invented sample places in
// one city, with BD-09 coordinates. Not survey data.
package stubs.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String id, name, address, city;
        public final LatLng location;

        Place(int id, String name, String address, double lat, double lng) {
            this.id = String.valueOf(id);
            this.name = name;
            this.address = address;
            this.city = "北屯市";
            this.location = new LatLng(lat, lng);
        }
    }

    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place(1, "北屯市人民政府", "北屯市海川路1号", 47.3598, 87.8336),
            new Place(2, "北屯市政务服务中心", "北屯市海川路9号", 47.3604, 87.8362),
            new Place(3, "北屯市人民医院", "北屯市团结路28号", 47.3561, 87.8297),
            new Place(4, "北屯市中医医院", "北屯市胜利路16号", 47.3533, 87.8402),
            new Place(5, "北屯火车站", "北屯市站前路1号", 47.3402, 87.8158),
            new Place(6, "北屯汽车客运站", "北屯市建设路66号", 47.3476, 87.8231),
            new Place(7, "北屯公交总站", "北屯市建设路80号", 47.3469, 87.8262),
            new Place(8, "北屯市第一中学", "北屯市文化路12号", 47.3627, 87.8275),
            new Place(9, "北屯市第二小学", "北屯市幸福路5号", 47.3549, 87.8348),
            new Place(10, "北屯市第一幼儿园", "北屯市和平路21号", 47.3585, 87.8419),
            new Place(11, "北屯广场", "北屯市海川路与文化路交叉口", 47.3588, 87.8309),
            new Place(12, "北屯市图书馆", "北屯市文化路30号", 47.3619, 87.8302),
            new Place(13, "北屯市文化馆", "北屯市文化路32号", 47.3622, 87.8318),
            new Place(14, "北屯市体育馆", "北屯市振兴路3号", 47.3652, 87.8371),
            new Place(15, "北屯市公安局", "北屯市团结路2号", 47.3573, 87.8325),
            new Place(16, "北屯市交警大队", "北屯市团结路40号", 47.3546, 87.8268),
            new Place(17, "北屯邮政局", "北屯市胜利路8号", 47.3541, 87.8377),
            new Place(18, "北屯农贸市场", "北屯市幸福路50号", 47.3517, 87.8322),
            new Place(19, "北屯宾馆", "北屯市和平路2号", 47.3566, 87.8386),
            new Place(20, "额尔齐斯河湿地公园", "北屯市滨河路", 47.3701, 87.8214)));

    private Places() {
    }

    /** Places ordered from the nearest to the farthest from the point, those within maxMetres only. */
    public static List<Place> near(final LatLng point, double maxMetres) {
        List<Place> list = new ArrayList<>();
        for (Place p : ALL) {
            if (DistanceUtil.getDistance(point, p.location) <= maxMetres) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        return list;
    }

    public static Place nearest(LatLng point) {
        return near(point, Double.MAX_VALUE).get(0);
    }

    public static PoiInfo poiInfo(Place p) {
        PoiInfo info = new PoiInfo();
        info.name = p.name;
        info.address = p.address;
        info.city = p.city;
        info.location = p.location;
        return info;
    }

    /** A city given as "北屯" or "北屯市" matches the places' city; null matches every city. */
    public static boolean inCity(Place p, String city) {
        return city == null || p.city.startsWith(city) || city.startsWith(p.city);
    }
}
