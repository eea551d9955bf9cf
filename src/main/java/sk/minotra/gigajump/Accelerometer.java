package sk.minotra.gigajump;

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
        this.pSensorManager = (SensorManager) InlogicMidletActivity.DEFAULT_ACTIVITY.getSystemService("sensor");
        this.pAccelerometer = this.pSensorManager.getDefaultSensor(1);
        this.pSensorManager.registerListener(this, this.pAccelerometer, 3);
    }

    @Override
    public void onAccuracyChanged(Sensor pArg0, int iArg1) {
    }

    @Override
    public void onSensorChanged(SensorEvent pEvent) {
        float fX = pEvent.values[0];
        float fY = pEvent.values[1];
        float fZ = pEvent.values[2];
        if (!this.bInitialized) {
            this.fLastX = fX;
            this.fLastY = fY;
            this.fLastZ = fZ;
            this.bInitialized = true;
            return;
        }
        Math.abs(this.fLastX - fX);
        Math.abs(this.fLastY - fY);
        Math.abs(this.fLastZ - fZ);
        this.fLastX = fX;
        this.fLastY = fY;
        this.fLastZ = fZ;
    }

    public void onResume() {
        this.pSensorManager.registerListener(this, this.pAccelerometer, 3);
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
