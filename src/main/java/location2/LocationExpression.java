/*
 * Resolves an "@location.<field>" expression to one field of the location that the evaluation
 * context supplies. The static instance factory accepts only strings that carry the prefix. The
 * constructor maps the full string once to a field number from 1 to 15, and parse switches on that
 * number to call the matching LocationInfo getter, so string matching is done at construction
 * rather than on each evaluation.
 */
package location2;

import android.text.TextUtils;

import com.taobao.android.tschedule.parser.expr.location.LocationInfo;

import ss.ExpressionContext;
import ts.Expression;

/**
 * 用于@location.xxx的定位表达式.
 **/
public class LocationExpression extends Expression {

    /**
     * The check against this prefix in instance is case-sensitive.
     */
    private static final String LOCATION_PREFIX = "@location.";

    public String key;

    /**
     * Set by indexOf: 1 to 15 for a known field, otherwise -1, in which case parse returns null.
     */
    public int fieldIndex;

    public LocationExpression(String key) {
        this.key = key;
        // A key with the right prefix but an unknown field, such as "@location.street", gets -1
        // here.
        fieldIndex = indexOf(key);
    }

    /**
     * Returns null for null or empty input and for text lacking the prefix.
     */
    public static LocationExpression instance(String expr, Object... objects) {
        if (TextUtils.isEmpty(expr)) {
            return null;
        }
        if (!expr.startsWith(LOCATION_PREFIX)) {
            return null;
        }
        return new LocationExpression(expr);
    }

    /**
     * 支持的location字段.
     */
    public int indexOf(String expr) {
        if (TextUtils.isEmpty(expr)) {
            return -1;
        }
        // The whole string must match, so "@location.cityName " with a trailing space gives -1.
        // These numbers must stay in step with the cases in parse.
        switch (expr) {
            case "@location.provinceCode":
                return 1;
            case "@location.provinceName":
                return 2;
            case "@location.cityCode":
                return 3;
            case "@location.cityName":
                return 4;
            case "@location.areaCode":
                return 5;
            case "@location.areaName":
                return 6;
            case "@location.longitude":
                return 7;
            case "@location.latitude":
                return 8;
            case "@location.altitude":
                return 9;
            case "@location.address":
                return 10;
            case "@location.timeStamp":
                return 11;
            case "@location.accuracy":
                return 12;
            case "@location.countryCode":
                return 13;
            case "@location.countryName":
                return 14;
            case "@location.geohash":
                return 15;
        }
        return -1;
    }

    @Override
    public String parse(ExpressionContext context) {
        LocationInfo locationInfo = context.getLocation();
        // A missing location or an unknown field returns null rather than throwing.
        if (fieldIndex > 0 && locationInfo != null) {
            switch (fieldIndex) {
                case 1:
                    return locationInfo.getProvinceCode();
                case 2:
                    return locationInfo.getProvinceName();
                case 3:
                    return locationInfo.getCityCode();
                case 4:
                    return locationInfo.getCityName();
                case 5:
                    return locationInfo.getAreaCode();
                case 6:
                    return locationInfo.getAreaName();
                case 7:
                    return locationInfo.getLongitude();
                case 8:
                    return locationInfo.getLatitude();
                case 9:
                    return locationInfo.getAltitude();
                case 10:
                    return locationInfo.getAddress();
                case 11:
                    return locationInfo.getTimeStamp();
                case 12:
                    return locationInfo.getAccuracy();
                case 13:
                    return locationInfo.getCountryCode();
                case 14:
                    return locationInfo.getCountryName();
                case 15:
                    return locationInfo.getGeohash();
            }

        }
        return null;
    }
}
