// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (Firebase is not served
// here). MainApp sets the minimum fetch interval; the stand-in never fetches, so it keeps nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /**
         * Ignores the duration, even a negative one, which the real builder rejects.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
