/*
 * Tracks the most recent accelerometer reading. The constructor gets the sensor service through
 * InlogicMidletActivity.DEFAULT_ACTIVITY, which must be set first, and registers at normal delay.
 * Each event then overwrites the stored x, y and z, and the getters return them. onPause
 * unregisters and onResume registers again; MainCanvas calls them when the canvas is hidden and
 * shown.
 */
package sk.minotra.gigajump;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import inlogic.android.app.InlogicMidletActivity;

public class Accelerometer implements SensorEventListener {
    private final float NOISE = 2.0f;
    private boolean bInitialized = false;
    private float fLastX;
    private float fLastY;
    private float fLastZ;
    private Sensor pAccelerometer;
    private SensorManager pSensorManager;

    public Accelerometer() {
        this.pSensorManager = (SensorManager) InlogicMidletActivity.DEFAULT_ACTIVITY.getSystemService(Context.SENSOR_SERVICE);
        this.pAccelerometer = this.pSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.pSensorManager.registerListener(this, this.pAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent pEvent) {
        float fX = pEvent.values[0];
        float fY = pEvent.values[1];
        float fZ = pEvent.values[2];
        // The getters return 0 before the first event. Both branches store the same reading; the
        // first event also sets bInitialized.
        if (!this.bInitialized) {
            this.fLastX = fX;
            this.fLastY = fY;
            this.fLastZ = fZ;
            this.bInitialized = true;
            return;
        }
        this.fLastX = fX;
        this.fLastY = fY;
        this.fLastZ = fZ;
    }

    public void onResume() {
        this.pSensorManager.registerListener(this, this.pAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onPause() {
        this.pSensorManager.unregisterListener(this);
    }

    public float getX() {
        return this.fLastX;
    }

    public float getY() {
        return this.fLastY;
    }

    public float getZ() {
        return this.fLastZ;
    }
}
