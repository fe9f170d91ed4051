// Stand-in for the Presage (Ogury) SDK (io.presage), which no registry here serves: the reward of an opt-in video.
package io.presage.common.network.models;

public class RewardItem {

    private final String name;
    private final String value;

    public RewardItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
