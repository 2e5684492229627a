package com.gensee.common;

/**
 * Stand-in for the live-class SDK's ServiceType (a plain stand-in: the live-video service is not
 * rebuilt): the kind of room to join.
 */
public enum ServiceType {
    WEBCAST, TRAINING
}
