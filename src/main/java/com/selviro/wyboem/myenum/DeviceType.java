/*
 * Four device kinds as plain constants, with no fields or behavior.
 */
package com.selviro.wyboem.myenum;

public enum  DeviceType {
    QB_5G,S_5G,AB_300,P_66;
}
