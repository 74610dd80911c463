/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry
 * here serves. It loads no real ads: loads answer through the callbacks the caller hands in.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords = Arrays.asList(
            new FilterWord("1", "Not interested"),
            new FilterWord("2", "Seen too often"),
            new FilterWord("3", "Poor quality"));

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
