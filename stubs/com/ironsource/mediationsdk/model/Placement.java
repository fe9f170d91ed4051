// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry here serves: the placement a reward belongs to.
package com.ironsource.mediationsdk.model;

/**
 * Empty here; the SDK's placement carries its own name and the reward's name and amount.
 */
public class Placement {
}
