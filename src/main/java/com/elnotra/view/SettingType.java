/*
 * Names four adjustable setting kinds, told apart only by constant.
 */
package com.elnotra.view;

public enum SettingType {

    SettingSensivity, SettingAmpFactor, SettingVolume, SettingWidgetBgAlpha;
}
