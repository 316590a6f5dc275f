/*
 * Turns the device's heading into the rotation of one map marker. registerSensorListener
 * subscribes either the accelerometer and magnetometer pair or the rotation vector. Each event
 * gives a rotation matrix, and onRotation reduces it to a compass heading. The marker from
 * setCurrentMarker is read once per event, so another thread can swap or clear it.
 * unRegisterSensorListener removes every registration at once.
 */
package com.alibaba.ariver.commonability.map.app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the device's heading and turns the current (location) marker with it. With multiple sensors
 * the heading comes from the accelerometer and the magnetic field, else from the rotation vector.
 */
public class SensorTracker implements SensorEventListener {
    private final SensorManager sensorManager;
    private final boolean multiSensors;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private volatile MapMarker currentMarker;

    public SensorTracker(Context context, boolean multiSensors) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.multiSensors = multiSensors;
    }

    public void setCurrentMarker(MapMarker marker) {
        currentMarker = marker;
    }

    public void registerSensorListener() {
        if (sensorManager == null) {
            return;
        }
        if (multiSensors) {
            register(Sensor.TYPE_ACCELEROMETER);
            register(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            register(Sensor.TYPE_ROTATION_VECTOR);
        }
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        // A sensor the device lacks is skipped without error, and then the marker never turns.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegisterSensorListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Both matrix helpers fill this 9-element array, the 3x3 form that getOrientation reads.
        float[] rotation = new float[9];
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                onRotation(rotation);
                return;
            default:
                return;
        }
        // In two-sensor mode no heading is produced until both sensors have reported once.
        // getRotationMatrix returns false when the readings give no usable matrix, for example in
        // free fall.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            onRotation(rotation);
        }
    }

    private void onRotation(float[] rotation) {
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth, in radians from -pi to pi, is shifted into 0..360: -90 degrees gives (-90 +
        // 360) % 360 = 270.
        float heading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        MapMarker marker = currentMarker;
        // A heading of 270 gives the marker an angle of 90, and a heading of 0 gives 360.
        if (marker != null) {
            // the map turns markers counter-clockwise
            marker.setRotateAngle(360 - heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
