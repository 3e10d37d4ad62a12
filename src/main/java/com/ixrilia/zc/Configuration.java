/*
 * Holds what a controller reports about itself while connecting, filled through package-private
 * setters and checked by isValid before use. Joystick limits follow from the sample width, and
 * setButtonCount sizes the per-button arrays.
 */
package com.ixrilia.zc;

/**
 * What a controller reported about itself while connecting: version, buttons, joystick and battery.
 */
public final class Configuration {
    private int firmwareVersionMajor;
    private int firmwareVersionMinor;
    private int firmwareVersionRevision;
    private int platformId;
    private int modelId;
    private String modelName;
    private int protocolVersionMajor;
    private int protocolVersionMinor;
    private int protocolVersionRevision;
    private int buttonCount;
    /**
     * Empty until setButtonCount sizes it; button ids index it directly, so they run from 0 to the
     * count minus one.
     */
    private int[] buttonGameActions = new int[0];
    private String[] buttonLabels = new String[0];
    private int joystickCount;
    private int joystickBitsPerSample;
    private int maximumBatteryLevel;
    private int minimumBatteryLevel;
    private int warningBatteryLevel;

    /**
     * A controller is valid once its version was reported and it has buttons or a joystick,
     * any joystick sampling 8, 16 or 32 bits.
     */
    boolean isValid() {
        if (modelName == null || (buttonCount <= 0 && joystickCount <= 0)) {
            return false;
        }
        // Bits per sample matter only when there is a joystick, since the min and max values are
        // derived from them.
        return joystickCount <= 0 || joystickBitsPerSample == 8 || joystickBitsPerSample == 16
                || joystickBitsPerSample == 32;
    }

    /**
     * @return the smallest joystick value: the signed range of its bits per sample
     */
    int getMinJoystickValue() {
        // The shift is done on a long so that 32 bits do not overflow: 8 bits give -128, 16 give
        // -32768, and 32 give -2147483648, which still fits an int.
        return (int) -(1L << (joystickBitsPerSample - 1));
    }

    /**
     * @return the largest joystick value: the signed range of its bits per sample
     */
    int getMaxJoystickValue() {
        // The same shift less one: 8 bits give 127, 16 give 32767, and 32 give 2147483647.
        return (int) ((1L << (joystickBitsPerSample - 1)) - 1);
    }

    public String getModelName() {
        return modelName;
    }

    int getButtonCount() {
        return buttonCount;
    }

    int getModelId() {
        return modelId;
    }

    int getFirmwareVersionMajor() {
        return firmwareVersionMajor;
    }

    int getFirmwareVersionMinor() {
        return firmwareVersionMinor;
    }

    int getProtocolVersionMajor() {
        return protocolVersionMajor;
    }

    int getProtocolVersionMinor() {
        return protocolVersionMinor;
    }

    int getMaximumBatteryLevel() {
        return maximumBatteryLevel;
    }

    int getMinimumBatteryLevel() {
        return minimumBatteryLevel;
    }

    int getWarningBatteryLevel() {
        return warningBatteryLevel;
    }

    void setFirmwareVersionMajor(int value) {
        firmwareVersionMajor = value;
    }

    void setFirmwareVersionMinor(int value) {
        firmwareVersionMinor = value;
    }

    void setFirmwareVersionRevision(int value) {
        firmwareVersionRevision = value;
    }

    void setPlatformId(int value) {
        platformId = value;
    }

    void setModelId(int value) {
        modelId = value;
    }

    void setModelName(String value) {
        modelName = value;
    }

    void setProtocolVersionMajor(int value) {
        protocolVersionMajor = value;
    }

    void setProtocolVersionMinor(int value) {
        protocolVersionMinor = value;
    }

    void setProtocolVersionRevision(int value) {
        protocolVersionRevision = value;
    }

    /**
     * Replaces both arrays with fresh ones of this size, so it must come before
     * setButtonGameAction and setButtonLabel. Calling it again drops any actions and labels
     * already set, and a negative count fails when the arrays are created.
     */
    void setButtonCount(int value) {
        buttonCount = value;
        buttonGameActions = new int[value];
        buttonLabels = new String[value];
    }

    void setButtonGameAction(int buttonId, int gameAction) {
        // An id outside 0 to the count minus one throws ArrayIndexOutOfBoundsException.
        buttonGameActions[buttonId] = gameAction;
    }

    void setButtonLabel(int buttonId, String label) {
        buttonLabels[buttonId] = label;
    }

    void setJoystickCount(int value) {
        joystickCount = value;
    }

    void setJoystickBitsPerSample(int value) {
        joystickBitsPerSample = value;
    }

    void setMaximumBatteryLevel(int value) {
        maximumBatteryLevel = value;
    }

    void setMinimumBatteryLevel(int value) {
        minimumBatteryLevel = value;
    }

    void setWarningBatteryLevel(int value) {
        warningBatteryLevel = value;
    }
}
