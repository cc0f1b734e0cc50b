package com.wappier.sdk.log;

/**
 * Stand-in for the Wappier SDK's log levels (an ad and loyalty service).
 */
public enum LogLevel {
    DEBUG
}
