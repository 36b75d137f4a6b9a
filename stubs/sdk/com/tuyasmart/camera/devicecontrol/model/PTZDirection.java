/* Stand-in for the Tuya camera SDK PTZDirection (not served here): pan/tilt directions and the value each one sends on the direction data point (compass steps, 0 = up, clockwise). */
package com.tuyasmart.camera.devicecontrol.model;

public enum PTZDirection {
    UP("0"),
    RIGHT("2"),
    DOWN("4"),
    LEFT("6");

    private final String dpValue;

    PTZDirection(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
