package com.moengage.core;

/** Stand-in for MoEngage's data centres. */
public enum DataCenter {
    DATA_CENTER_2
}
