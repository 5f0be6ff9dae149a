// Stand-in for Umeng social sharing's SocializeEntity; the app only receives it in callbacks.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
