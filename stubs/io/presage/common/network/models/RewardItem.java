// Stand-in for the Presage (Ogury) SDK (io.presage), which no registry here serves: the reward of an opt-in video.
package io.presage.common.network.models;

/**
 * Empty here, while Presage's RewardItem carries the reward's name and value.
 */
public class RewardItem {
}
