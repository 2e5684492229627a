package com.gensee.entity;

/**
 * Stand-in for the live-class SDK's PingEntity (a plain stand-in: the live-video service is not
 * rebuilt): one server of the list OnPlayListener.onIdcList names. The stand-in service reports
 * no list.
 */
public class PingEntity {
}
