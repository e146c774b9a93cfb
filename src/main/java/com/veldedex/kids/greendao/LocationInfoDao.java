package com.veldedex.kids.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.greendao.schema.AppDaoSession;

import com.veldedex.kids.entity.LocationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "device_location".
*/
public class LocationInfoDao extends AbstractDao<LocationInfo, Long> {

    public static final String TABLENAME = "device_location";

    /**
     * Properties of entity LocationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Addr = new Property(1, String.class, "addr", false, "device_addr");
        public final static Property Lat = new Property(2, double.class, "lat", false, "location_lat");
        public final static Property Lng = new Property(3, double.class, "lng", false, "location_lng");
        public final static Property Type = new Property(4, String.class, "type", false, "location_type");
        public final static Property Time = new Property(5, long.class, "time", false, "location_time");
        public final static Property Country = new Property(6, String.class, "country", false, "location_country");
        public final static Property Province = new Property(7, String.class, "province", false, "location_province");
        public final static Property City = new Property(8, String.class, "city", false, "location_city");
        public final static Property District = new Property(9, String.class, "district", false, "location_district");
    };


    public LocationInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, LocationInfo locationInfo) {
        stmt.clearBindings();
 
        Long id = locationInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String addr = locationInfo.getAddr();
        if (addr != null) {
            stmt.bindString(2, addr);
        }
        stmt.bindDouble(3, locationInfo.getLat());
        stmt.bindDouble(4, locationInfo.getLng());
 
        String type = locationInfo.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, locationInfo.getTime());
 
        String country = locationInfo.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
 
        String province = locationInfo.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String city = locationInfo.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String district = locationInfo.getDistrict();
        if (district != null) {
            stmt.bindString(10, district);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, LocationInfo locationInfo) {
        stmt.clearBindings();
 
        Long id = locationInfo.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String addr = locationInfo.getAddr();
        if (addr != null) {
            stmt.bindString(2, addr);
        }
        stmt.bindDouble(3, locationInfo.getLat());
        stmt.bindDouble(4, locationInfo.getLng());
 
        String type = locationInfo.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, locationInfo.getTime());
 
        String country = locationInfo.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }
 
        String province = locationInfo.getProvince();
        if (province != null) {
            stmt.bindString(8, province);
        }
 
        String city = locationInfo.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String district = locationInfo.getDistrict();
        if (district != null) {
            stmt.bindString(10, district);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocationInfo readEntity(Cursor cursor, int offset) {
        LocationInfo entity = new LocationInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addr
            cursor.getDouble(offset + 2), // lat
            cursor.getDouble(offset + 3), // lng
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // country
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // district
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocationInfo locationInfo, int offset) {
        locationInfo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        locationInfo.setAddr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        locationInfo.setLat(cursor.getDouble(offset + 2));
        locationInfo.setLng(cursor.getDouble(offset + 3));
        locationInfo.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        locationInfo.setTime(cursor.getLong(offset + 5));
        locationInfo.setCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        locationInfo.setProvince(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        locationInfo.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        locationInfo.setDistrict(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public Long updateKeyAfterInsert(LocationInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocationInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationInfo entity) {
        return entity.getId() != null;
    }
}
