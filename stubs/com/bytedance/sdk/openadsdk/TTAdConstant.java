/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry
 * here serves. Only the play-orientation values that AdSlot.Builder.setOrientation takes.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;
}
