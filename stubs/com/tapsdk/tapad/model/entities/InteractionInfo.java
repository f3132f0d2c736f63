// Stand-in for the ad SDK's record of one ad interaction; AdTracker only checks that there is one.
package com.tapsdk.tapad.model.entities;

public class InteractionInfo {
}
