/*
 * Defines a fixed catalog of ride metrics that can be displayed, each pairing an integer id with
 * an Android string resource id for its label. The public static constants are built once at class
 * load and gathered into DATA_ELEMENTS. getElement maps a stored id back to its constant by
 * scanning that array. Instances are Serializable, but a deserialized copy is a new object, so
 * compare elements by getId rather than by reference.
 */
package com.branolin.alphaapp.model;

import com.branolin.alphaapp.R;

import java.io.Serializable;

public class DataElement implements Serializable {
    /**
     * Numeric key matched by getElement; the constants below all use distinct ids, so a lookup has
     * at most one match.
     */
    private int mId;

    /**
     * Holds an R.string resource id, not text, so it must be resolved through a Context to get the
     * label.
     */
    private int mName;

    public DataElement(int id, int name) {
        mId = id;
        mName = name;
    }

    /**
     * Scans DATA_ELEMENTS in array order and returns the first element whose id matches, or null
     * when none does. For example, getElement(0X0A) returns AV_HEARTRATE, while getElement(0X21)
     * returns null because LAP_INDEX is not in the array. Callers must handle null for unknown
     * ids.
     */
    public static DataElement getElement(int id) {
        for (DataElement e : DATA_ELEMENTS) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Ids are keys, not array positions: HEARTRATE_PERCENT has id 0X0C but sits at index 13 of
     * DATA_ELEMENTS, and some values such as 0X26 have no element.
     */
    public static final DataElement CURRENT_SPEED = new DataElement(0X00, R.string.current_speed);
    public static final DataElement MAX_SPEED = new DataElement(0X01, R.string.max_speed);
    public static final DataElement AV_SPEED = new DataElement(0X02, R.string.average_speed);
    public static final DataElement LAP_SPEED = new DataElement(0X03, R.string.lap_speed);
    public static final DataElement CURRENT_CADENCE = new DataElement(0X04, R.string.current_cadence);
    public static final DataElement MAX_CADENCE = new DataElement(0X05, R.string.max_cadence);
    public static final DataElement AV_CADENCE = new DataElement(0X06, R.string.average_cadence);

    public static final DataElement LAP_CADENCE = new DataElement(0X07, R.string.lap_cadence);
    public static final DataElement CURRENT_HEARTRATE = new DataElement(0X08, R.string.current_heartrate);
    public static final DataElement MAX_HEARTRATE = new DataElement(0X09, R.string.max_heartrate);
    public static final DataElement AV_HEARTRATE = new DataElement(0X0A, R.string.average_heartrate);
    public static final DataElement LAP_HEARTRATE = new DataElement(0X0B, R.string.lap_heartrate);
    public static final DataElement HEARTRATE_ZONE = new DataElement(0X3E7, R.string.heartrate_zone);
    public static final DataElement HEARTRATE_PERCENT = new DataElement(0X0C, R.string.heartrate_percent);
    public static final DataElement CURRENT_POWER = new DataElement(0X0D, R.string.current_power);
    public static final DataElement MAX_POWER = new DataElement(0X0E, R.string.max_power);
    public static final DataElement AV_POWER = new DataElement(0X0F, R.string.average_power);
    public static final DataElement LAP_POWER = new DataElement(0X11, R.string.lap_power);

    public static final DataElement POWER_PERCENT = new DataElement(0X10, R.string.power_percent);
    public static final DataElement AV_3S_POWER = new DataElement(0X12, R.string.average_3s_power);
    public static final DataElement AV_10S_POWER = new DataElement(0X13, R.string.average_10s_power);
    public static final DataElement AV_30S_POWER = new DataElement(0X14, R.string.average_30s_power);

    public static final DataElement LR_BALANCE = new DataElement(0X15, R.string.lr_balance);
    public static final DataElement TORQUE_EFF = new DataElement(0X16, R.string.torque_eff);
    public static final DataElement PEDAL_SMOOTH = new DataElement(0X17, R.string.pedal_smooth);
    public static final DataElement POWER_NP = new DataElement(0X18, R.string.np_power);
    public static final DataElement LAP_POWER_NP = new DataElement(0X19, R.string.lap_np_power);
    public static final DataElement POWER_IF = new DataElement(0X1A, R.string.if_power);
    public static final DataElement LAP_POWER_IF = new DataElement(0X1B, R.string.lap_if_power);
    public static final DataElement POWER_TSS = new DataElement(0X1C, R.string.tss_power);
    public static final DataElement LAP_POWER_TSS = new DataElement(0X1D, R.string.lap_tss_power);

    public static final DataElement DISTANCE = new DataElement(0X23, R.string.distance);
    public static final DataElement LAP_DISTANCE = new DataElement(0X24, R.string.lap_distance);

    public static final DataElement RIDE_TIME = new DataElement(0X1e, R.string.ride_time);
    public static final DataElement LAP_RIDE_TIME = new DataElement(0X20, R.string.lap_ride_time);

    public static final DataElement PAST_TIME = new DataElement(0X1F, R.string.past_time);

    public static final DataElement LAP_INDEX = new DataElement(0X21, R.string.lap_index);
    public static final DataElement CURRENT_TIME = new DataElement(0X22, R.string.current_time);
    public static final DataElement CURRENT_ALTITUDE = new DataElement(0X25, R.string.altitude);
    public static final DataElement ASCEND = new DataElement(0X27, R.string.ascend);

    // Static fields initialize in declaration order, so this list must follow the constants above.
    public static DataElement[] DATA_ELEMENTS = {
            CURRENT_SPEED, MAX_SPEED, AV_SPEED, LAP_SPEED,
            CURRENT_CADENCE, MAX_CADENCE, AV_CADENCE, LAP_CADENCE,
            CURRENT_HEARTRATE, MAX_HEARTRATE, AV_HEARTRATE, LAP_HEARTRATE, HEARTRATE_ZONE, HEARTRATE_PERCENT,
            CURRENT_POWER, MAX_POWER, AV_POWER, LAP_POWER, POWER_PERCENT, AV_3S_POWER, AV_10S_POWER, AV_30S_POWER, POWER_NP, POWER_IF,POWER_TSS,LAP_POWER_NP,
            LR_BALANCE,TORQUE_EFF,PEDAL_SMOOTH,LAP_POWER_IF, LAP_POWER_TSS,
            DISTANCE, LAP_DISTANCE, RIDE_TIME, LAP_RIDE_TIME,
            PAST_TIME, CURRENT_TIME,
            CURRENT_ALTITUDE, ASCEND
    };

    public int getId() {
        return mId;
    }

    /**
     * Mutates the shared instance, and DATA_ELEMENTS holds these same objects, so calling this on
     * a constant changes what getElement finds for every caller.
     */
    public void setId(int id) {
        mId = id;
    }

    public int getName() {
        return mName;
    }

    /**
     * Also changes the label for every holder of a shared constant; the value must still be a
     * string resource id.
     */
    public void setName(int name) {
        mName = name;
    }
}
