package com.gensee.entity;

/**
 * Stand-in for the live-class SDK's UserInfo (a plain stand-in: the live-video service is not
 * rebuilt): a member of the room, as OnPlayListener names one. The stand-in service reports no
 * other members.
 */
public class UserInfo {
}
