// Stand-in for the Spotlight walkthrough library's OnSpotlightListener (com.takusemba.spotlight,
// not served here): told when the walkthrough starts and ends.
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
